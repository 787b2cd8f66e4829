/*
 * Tests the stage screen under Robolectric. Each test launches the app, opens StageActivity and
 * steps its GameThread one frame per StageSupport.frame call. It then presses the on-screen
 * buttons with touch events and checks the runner's height and mode, the score and its text, the
 * pause mode and the two button flags that the thread keeps.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.beldavan.TestSupport;
import com.beldavan.stickmandeluxe.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageTest {
	private StageActivity stage;
	private GameThread thread;

	@Before
	public void openStage() throws InterruptedException {
		TestSupport.launch();
		stage = StageSupport.open();
		// Kept so the tests can step frames and read the thread's mode, score and button flags
		// directly.
		thread = stage.mGameThread;
		StageSupport.frame(thread);	// INIT
		StageSupport.frame(thread);	// the runner lands
	}

	@Test
	public void jumpSlidePauseAndScore() {
		BaseObject runner = Global.mObject[Global.PLAYER];
		// The jump is checked as a smaller mY, so y grows downward here.
		float groundY = runner.mY;

		TestSupport.touch(stage, stage.mLinearLayoutJumpButton, MotionEvent.ACTION_DOWN);
		StageSupport.frame(thread);
		assertTrue(runner.mY < groundY);
		// The button is released only after the frame that read the press.
		TestSupport.touch(stage, stage.mLinearLayoutJumpButton, MotionEvent.ACTION_UP);

		TestSupport.touch(stage, stage.mLinearLayoutSlideButton, MotionEvent.ACTION_DOWN);
		StageSupport.frame(thread);
		assertEquals(PlayerManager.SLIDE, runner.mMode);
		TestSupport.touch(stage, stage.mLinearLayoutSlideButton, MotionEvent.ACTION_UP);

		// One frame adds exactly 1 to the score, and the SCORE object shows it with an "m" suffix:
		// a score of 12 becomes 13 and the text "13m".
		int score = thread.mScore.mScore;
		StageSupport.frame(thread);
		assertEquals(score + 1, thread.mScore.mScore);
		assertEquals((score + 1) + "m", Global.mObject[Global.SCORE].mTextString);

		TestSupport.tap(stage, stage.mImageViewPause);
		StageSupport.frame(thread);
		StageSupport.frame(thread);
		assertEquals(GameThread.PAUSE, thread.mMode);
		// The score is still score + 1 after both frames past the tap, so neither of them added to
		// it.
		assertEquals(score + 1, thread.mScore.mScore);
	}

	@Test
	public void aFingerSlidingOffAButtonReleasesThatButtonOnly() {
		// Off every button, over the game window, then lifted there.
		int[] xy = new int[2];
		// xy gets the game window's top-left in window coordinates; +10 on each axis puts the
		// finger inside it and off both buttons.
		stage.mGameWindow.getLocationInWindow(xy);
		for (LinearLayout button : new LinearLayout[] { stage.mLinearLayoutJumpButton, stage.mLinearLayoutSlideButton }) {
			TestSupport.touch(stage, button, MotionEvent.ACTION_DOWN);
			assertTrue(button == stage.mLinearLayoutJumpButton ? thread.mJumpButton : thread.mSlideButton);

			TestSupport.touchAt(stage, MotionEvent.ACTION_MOVE, xy[0] + 10, xy[1] + 10);
			TestSupport.touchAt(stage, MotionEvent.ACTION_UP, xy[0] + 10, xy[1] + 10);

			// Both flags are checked on each pass, so the first button's release is confirmed
			// again before the second is pressed.
			assertFalse(thread.mJumpButton);
			assertFalse(thread.mSlideButton);
		}
	}

	@Test
	public void leavingBeforeTheFirstFocusClosesCleanly() {
		// This is a separate activity, not the one from openStage. It is taken through setup,
		// pause, stop and destroy with no frame stepped, and the test passes if none of these
		// throws and it ends destroyed.
		StageActivity leaving = Robolectric.buildActivity(StageActivity.class).setup().pause().stop().destroy().get();
		assertTrue(leaving.isDestroyed());
	}
}
