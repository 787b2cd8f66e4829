/*
 * Tests how MainActivity starts and routes. A first launch must create one player row with default
 * names and sound off. A stored sound setting of ON must start the music. On each resume the
 * activity must act on Global.mScene: STAGE starts StageActivity and END finishes the activity.
 */
package com.beldavan.stickmandeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.beldavan.TestSupport;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stage.StageActivity;
import com.beldavan.title.TitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchCreatesTheRowsAndOpensTheTitle() {
		MainActivity main = TestSupport.launch();

		// A fresh launch leaves exactly one player row.
		assertEquals(1, Global.mDatabaseAdapter.getPlayerParam().getCount());
		assertEquals("Player", Global.mDatabaseAdapter.getPlayerName());
		assertEquals("Player", Global.mDatabaseAdapter.getSettingName());
		assertEquals(DatabaseConstants.OFF, Global.mDatabaseAdapter.getSettingSound());
		// The default sound setting is OFF, so the music must not be playing.
		assertFalse(Global.mBgm.mBgm.isPlaying());

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(TitleActivity.class.getName(), next.getComponent().getClassName());
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, next).setup().get();
		assertTrue(title.mImageViewPlay.isShown());
	}

	@Test
	public void storedSoundOnPlaysTheMusic() {
		// The setting is written before launch, so the launch reads ON from the database.
		TestSupport.database().updateSettingSound(DatabaseConstants.ON);

		TestSupport.launch();

		assertTrue(Global.mBgm.mBgm.isPlaying());
	}

	@Test
	public void comingBackStartsTheSceneTheScreenSetOrEnds() {
		TestSupport.knowMedia();
		Global.mScene = Global.TITLE;
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// getNextStartedActivity removes the intent it returns, so this call clears the title
		// intent from the first launch and the check below sees only what the resume started.
		shadowOf(main.get()).getNextStartedActivity();

		Global.mScene = Global.STAGE;
		// Pausing and resuming makes the activity act on the scene set just before.
		main.pause().resume();
		assertEquals(StageActivity.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

		Global.mScene = Global.END;
		main.pause().resume();
		assertTrue(main.get().isFinishing());
	}
}
