/*
 * Checks ResultActivity after a game: the score and record row it shows, sending a record to a
 * ranking server, and the buttons and keys that leave it. Each test launches the app and creates a
 * StageActivity as Global.mStageActivity, which the result screen finishes when it leaves. Each
 * also inserts one score of 123 that the screen shows. Sending tests run a local SubmitPointServer
 * on a free port and give its address in the "ranking.server" system property. After each test the
 * property is cleared and the server stopped. waitForTheSend polls the main looper until the
 * progress dialog is gone.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.beldavan.TestSupport;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;
import com.beldavan.stickmandeluxeweb.SubmitPointServer;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	private SubmitPointServer server;

	@Before
	public void playedAGame() {
		TestSupport.launch();
		// Only create() is run: leaving the result must finish this activity, and the tests then
		// read isFinishing.
		Global.mStageActivity = Robolectric.buildActivity(StageActivity.class).create().get();
		Global.mDatabaseAdapter.insertScore("Player", 123, 0, "2026-12-12 09:00:00", "US");
	}

	@After
	public void stopServer() {
		System.clearProperty("ranking.server");
		// The server is null in tests that never start one.
		if (server != null) server.stop();
	}

	private ResultActivity open(int record) {
		Global.mNewRecord = record;
		return Robolectric.buildActivity(ResultActivity.class).setup().get();
	}

	/** Runs the main looper until the record has been sent, as the screen does a second after it opens. */
	private void waitForTheSend() throws InterruptedException {
		// At most 100 rounds of 50 ms, about five seconds. Each sleep lets the send's real network
		// work go on, and idle delivers what it posted to the main thread.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(50);
			TestSupport.idle();
			Dialog latest = ShadowDialog.getLatestDialog();
			// Returns once the latest dialog is no longer a showing progress dialog, that is,
			// after the send has finished or failed.
			if (!latest.isShowing() || !(latest instanceof android.app.ProgressDialog)) return;
		}
	}

	private String text(ResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void aRecordIsShownAndReachesTheRankingServer() throws Exception {
		// Port 0 lets the system choose a free port, which getPort then reports.
		server = new SubmitPointServer(0);
		server.start();
		System.setProperty("ranking.server", "http://127.0.0.1:" + server.getPort());

		ResultActivity result = open(Global.NEW_RECORD);
		assertEquals("123m", text(result, R.id.textViewScore));
		assertEquals("New record!!", text(result, R.id.textViewRecord));
		waitForTheSend();

		// Exactly one post arrives. Its values come as strings, so the score is "123" and the
		// level "0", and device_id need only be present.
		assertEquals(1, server.getEntries().size());
		Map<String, String> entry = server.getEntries().get(0);
		assertEquals("Player", entry.get("user_name"));
		assertEquals("123", entry.get("user_point"));
		assertEquals("US", entry.get("country_code"));
		assertEquals("0", entry.get("user_level"));
		assertTrue(entry.containsKey("device_id"));
	}

	@Test
	public void withNothingListeningTheSendFails() throws Exception {
		int port;
		// The socket takes a free port and is closed at once, so nothing listens there and the
		// connection is refused.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("ranking.server", "http://127.0.0.1:" + port);

		assertTheSendFails();

		// A server that answers, but not 2xx.
		server = new SubmitPointServer(0);
		server.start();
		// The added path makes the server answer without 2xx. webPost throws on such an answer,
		// and the server keeps no entry.
		System.setProperty("ranking.server", "http://127.0.0.1:" + server.getPort() + "/elsewhere");
		assertTheSendFails();
		assertEquals(0, server.getEntries().size());
	}

	private void assertTheSendFails() throws InterruptedException {
		// A today-only record is sent too, so its failure shows the same dialog.
		open(Global.TODAY_RECORD);
		waitForTheSend();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Transmission failure", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void withoutARecordTheRecordRowIsGone() {
		ResultActivity result = open(Global.NORMAL_RECORD);

		// Without a record the record row is not in the layout at all, and no dialog appears
		// because nothing is sent.
		assertNull(result.findViewById(R.id.linearLayoutRecord));
		assertEquals("123m", text(result, R.id.textViewScore));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void retryPlaysAgainAndBackGoesToTheTitle() {
		ResultActivity result = open(Global.NORMAL_RECORD);
		TestSupport.tap(result, result.mImageViewRetry);
		// Retry sets the scene to STAGE and finishes both the result and the stage. Back sets
		// TITLE instead.
		assertEquals(Global.STAGE, Global.mScene);
		assertTrue(result.isFinishing());
		assertTrue(Global.mStageActivity.isFinishing());

		result = open(Global.NORMAL_RECORD);
		TestSupport.tap(result, result.mImageViewBack);
		assertEquals(Global.TITLE, Global.mScene);
		assertTrue(result.isFinishing());
	}

	@Test
	public void onlyTheBackKeyLeavesTheResult() {
		ResultActivity result = open(Global.NORMAL_RECORD);
		// Keys other than back are ignored. Back finishes both activities and sets the scene to
		// TITLE.
		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(result.isFinishing());
		assertFalse(Global.mStageActivity.isFinishing());

		result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Global.TITLE, Global.mScene);
		assertTrue(result.isFinishing());
		assertTrue(Global.mStageActivity.isFinishing());
	}
}
