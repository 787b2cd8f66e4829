package com.beldavan.android.utility;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts form parameters to a REST service; the base URL is given once, each post adds its path.
 */
public class RestWebServiceClient {
	private String webServiceUrl;

	public RestWebServiceClient(String url) {
		this.webServiceUrl = url;
	}

	/**
	 * Sends the pairs as application/x-www-form-urlencoded to url + path. Throws when there is no
	 * connection or the answer is not 2xx.
	 */
	public void webPost(String path, List<NameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			// The separator goes only between pairs, so there is never a leading or trailing '&'.
			// An empty list sends an empty body.
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
			// A null value is sent as "name=" with nothing after the equals sign, so the key still
			// arrives.
			if (pair.getValue() != null) body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		byte[] data = body.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(webServiceUrl + path).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length mode needs the exact byte count, so the length comes from the UTF-8
			// bytes, not from the string.
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			out.write(data);
			out.close();

			// Only a 2xx status counts as success. Any other status throws, but the finally block
			// still disconnects.
			int status = connection.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("POST " + webServiceUrl + path + " answered " + status);
			}
		} finally {
			connection.disconnect();
		}
	}
}
