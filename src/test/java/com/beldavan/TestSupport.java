package com.beldavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.MainActivity;
import com.beldavan.stickmandeluxe.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Host set-up shared by the tests: the phone's media, a fresh launch, touches and the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Lets MediaPlayer.create find the BGM, as the phone's media framework would. */
	public static void knowMedia() {
		// Robolectric's media player fails on a source it does not know. This registers the BGM
		// with a duration of 1000 ms and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.beldavan.stickmandeluxe/" + R.raw.action_bgm03),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Starts the app at its launcher, as the phone does, after resetting the scene a former test left. */
	public static MainActivity launch() {
		knowMedia();
		// Global is static, so the scene and record flag a former test left would otherwise carry
		// into this launch.
		Global.mScene = Global.TITLE;
		Global.mNewRecord = Global.NORMAL_RECORD;
		// setup() runs create, start and resume, so the launcher screen has opened the database
		// and music before the test goes on.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the database before the launch, so a test can store what the app will read. */
	public static DatabaseAdapter database() {
		Global.mDatabaseAdapter = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		Global.mDatabaseAdapter.initDatabase();
		return Global.mDatabaseAdapter;
	}

	/** A finger put down and lifted at the centre of the view, sent through the activity's window. */
	public static void tap(Activity activity, View view) {
		touch(activity, view, MotionEvent.ACTION_DOWN);
		touch(activity, view, MotionEvent.ACTION_UP);
	}

	public static void touch(Activity activity, View view, int action) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		// dispatchTouchEvent on the activity expects window coordinates, so the centre is offset
		// by the view's place in the window.
		touchAt(activity, action, xy[0] + view.getWidth() / 2f, xy[1] + view.getHeight() / 2f);
	}

	public static void touchAt(Activity activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// A click is posted rather than run at once on ACTION_UP. Idling makes sure it has run
		// before the caller asserts.
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
