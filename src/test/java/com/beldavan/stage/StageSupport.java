package com.beldavan.stage;

import com.beldavan.stickmandeluxe.Global;

import org.robolectric.Robolectric;

/** Opens the stage with its game thread stopped at once, so that a test drives the updates itself. */
final class StageSupport {
	private StageSupport() {
	}

	static StageActivity open() throws InterruptedException {
		StageActivity stage = Robolectric.buildActivity(StageActivity.class).setup().get();
		// The thread that focus starts returns on its first pass while the game-over flag is up.
		Global.mIsGameOver = true;
		stage.onWindowFocusChanged(true);
		// Waiting up to 5 s makes sure the thread has ended, so only the test calls update.
		stage.mGameThread.join(5000);
		// The flag is lowered again so the frames the test runs play normally.
		Global.mIsGameOver = false;
		return stage;
	}

	/** One frame of the game, 100 ms after the one before. */
	static void frame(GameThread thread) {
		// The game reads time from Global.mNowTime, so each frame moves that clock forward by 100
		// ms.
		Global.mNowTime += 100;
		thread.update();
	}
}
