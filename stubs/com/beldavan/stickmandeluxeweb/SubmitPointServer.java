/*
 * STAND-IN for the game's ranking server (a game's server is not rebuilt here). It answers
 * POST /stickmandeluxeweb/submit_point.rs, keeps each posted entry and answers 200.
 * Run by itself: java -cp target/classes com.beldavan.stickmandeluxeweb.SubmitPointServer [port]
 */
package com.beldavan.stickmandeluxeweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubmitPointServer {
	public static final String PATH = "/stickmandeluxeweb/submit_point.rs";
	private static final String[] FIELDS = { "user_name", "user_point", "country_code", "device_id", "user_level" };

	private final HttpServer server;
	private final List<Map<String, String>> entries = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Listens on 127.0.0.1 at the given port; 0 picks a free one. */
	public SubmitPointServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public List<Map<String, String>> getEntries() {
		return entries;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 405;
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = parse(readAll(exchange.getRequestBody()));
			Map<String, String> entry = new LinkedHashMap<String, String>();
			for (String field : FIELDS) entry.put(field, form.get(field));
			entries.add(entry);
			System.out.println("submit_point " + entry);
			status = 200;
		}
		byte[] answer = (status == 200 ? "OK" : "Method not allowed").getBytes("UTF-8");
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static String readAll(InputStream in) throws IOException {
		return new String(in.readAllBytes(), "UTF-8");
	}

	private static Map<String, String> parse(String body) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	public static void main(String[] args) throws IOException {
		SubmitPointServer server = new SubmitPointServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		server.start();
		System.out.println("Ranking stand-in on http://127.0.0.1:" + server.getPort() + PATH);
	}
}
