/*
 * Tests the title screen's buttons and its back key. Each menu image must start its own activity,
 * and Play must set the scene to STAGE and finish the title. Back must show the exit dialog, and
 * its positive button must set the scene to END and finish the title.
 */
package com.beldavan.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.beldavan.TestSupport;
import com.beldavan.achieve.AchieveActivity;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.record.RecordActivity;
import com.beldavan.setting.SettingActivity;
import com.beldavan.stickmandeluxe.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	private TitleActivity title;

	@Before
	public void openTitle() {
		TestSupport.launch();
		title = Robolectric.buildActivity(TitleActivity.class).setup().get();
	}

	/**
	 * getNextStartedActivity takes the intent off the queue, so each call checks only the activity
	 * its own tap started.
	 */
	private void assertOpens(ImageView button, Class<?> screen) {
		TestSupport.tap(title, button);
		assertEquals(screen.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachButtonOpensItsScreen() {
		assertOpens(title.mImageViewSetting, SettingActivity.class);
		assertOpens(title.mImageViewMore, MoreActivity.class);
		assertOpens(title.mImageViewAchieve, AchieveActivity.class);
		assertOpens(title.mImageViewRanking, RankingActivity.class);
		assertOpens(title.mImageViewRecord, RecordActivity.class);

		// Play starts no activity from here. It sets the scene and finishes, and MainActivity then
		// starts the stage on resume, as LaunchTest checks.
		TestSupport.tap(title, title.mImageViewPlay);
		assertEquals(Global.STAGE, Global.mScene);
		assertTrue(title.isFinishing());
	}

	@Test
	public void backAsksAndOkEndsTheApp() {
		// Only the key-down event is sent, and that alone must bring up the dialog.
		title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit the app ?", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// An AlertDialog button runs its listener through a handler message, so the looper is
		// idled before the results are checked.
		TestSupport.idle();

		// END together with finishing is what makes MainActivity finish on its next resume.
		assertEquals(Global.END, Global.mScene);
		assertTrue(title.isFinishing());
	}
}
