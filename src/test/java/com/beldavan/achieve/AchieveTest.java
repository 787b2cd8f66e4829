/*
 * Checks the seven tabs of AchieveActivity under Robolectric. Each tab's intent must name its list
 * activity. That activity, built from the intent, shows lock or unlock icons for eleven rows by
 * comparing one stored statistic with its thresholds. Using the TABS table, store writes a value
 * through the matching DatabaseAdapter update method before the list opens. One test checks a
 * value between thresholds. Another checks the top threshold that opens the secret row, and a
 * third taps the header buttons. Each test launches MainActivity through TestSupport first, and
 * only then uses Global.mDatabaseAdapter.
 */
package com.beldavan.achieve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.TestSupport;
import com.beldavan.more.MoreActivity;
import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class AchieveTest {
	/** Per tab: its list activity, the name of its views, a value between thresholds with the count it reaches, and the top threshold. */
	private static final Object[][] TABS = {
			{ ConsecutivePlayActivity.class, "ConsecutivePlay", 12, 4, 50, R.string.consecutive_play_number_11 },
			{ HighestScoreActivity.class, "HighestScore", 1200, 3, 30000, R.string.highest_score_number_11 },
			{ JumpCountActivity.class, "JumpCount", 600, 4, 10000, R.string.jump_count_number_11 },
			{ MaxJumpActivity.class, "MaxJump", 75, 4, 700, R.string.max_jump_number_11 },
			{ TotalPlayActivity.class, "TotalPlay", 250, 4, 1000, R.string.total_play_number_11 },
			{ TotalPlayTimeActivity.class, "TotalPlayTime", 700, 4, 18000, R.string.total_play_time_number_11 },
			{ TotalScoreActivity.class, "TotalScore", 25000, 3, 300000, R.string.total_score_number_11 } };

	private AchieveActivity achieve;

	@Before
	public void openAchieve() {
		TestSupport.launch();
		achieve = Robolectric.buildActivity(AchieveActivity.class).setup().get();
	}

	private Intent tabIntent(int i) {
		// The ShadowTabHost lets the test read each spec's label and content intent without
		// switching tabs. The label must equal LABEL[i] for the spec tagged TAG[i], which ties the
		// row order of TABS to those two arrays.
		ShadowTabHost host = Shadow.extract(achieve.mTabHost);
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(achieve.TAG[i]));
		assertEquals(AchieveActivity.LABEL[i], spec.getIndicatorLabel());
		return spec.getContentAsIntent();
	}

	/**
	 * Each name matches exactly one branch. A name not listed here stores nothing, and its tab
	 * would then show every row locked.
	 */
	private static void store(String name, int value) {
		DatabaseAdapter db = Global.mDatabaseAdapter;
		if (name.equals("ConsecutivePlay")) db.updateConsecutivePlayMax(value);
		if (name.equals("HighestScore")) db.updateHighestScore(value);
		if (name.equals("JumpCount")) db.updateJumpCount(value);
		if (name.equals("MaxJump")) db.updateJumpMax(value);
		if (name.equals("TotalPlay")) db.updateTotalPlay(value);
		if (name.equals("TotalPlayTime")) db.updateTotalPlayTime(value);
		if (name.equals("TotalScore")) db.updateTotalScore(value);
	}

	/** The list activity a tab starts, built from the tab's intent as the tab host would. */
	private Activity openTab(int i) {
		// asSubclass turns the raw class taken from the Object table into the Activity type
		// buildActivity needs. Passing the tab's own intent gives the list what the tab host
		// would.
		return Robolectric.buildActivity(((Class<?>) TABS[i][0]).asSubclass(Activity.class), tabIntent(i)).setup().get();
	}

	private static int shownIcon(Activity list, String name, int row) {
		// Ids are found by a built name, for example "imageViewHighestScore3". getIdentifier
		// returns 0 for a name that does not exist, and the lookup then fails the test.
		int id = list.getResources().getIdentifier("imageView" + name + row, "id", list.getPackageName());
		// getCreatedFromResId gives the drawable resource the ImageView was set from, which is
		// compared with icon_unlock or icon_lock.
		return shadowOf(((ImageView) list.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity list, int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	@Test
	public void sevenTabsStartTheirListsWhichUnlockUpToTheStoredValue() {
		for (int i = 0; i < 7; i++) {
			String name = (String) TABS[i][1];
			int reached = (Integer) TABS[i][3];
			// The intent must target the class in TABS before anything is stored for that tab.
			assertEquals(((Class<?>) TABS[i][0]).getName(), tabIntent(i).getComponent().getClassName());
			store(name, (Integer) TABS[i][2]);

			Activity list = openTab(i);

			for (int row = 1; row <= 11; row++) {
				// With HighestScore stored as 1200 and reached = 3, rows 1 to 3 must show
				// icon_unlock and rows 4 to 11 icon_lock. The message name + row tells which row
				// failed.
				assertEquals(name + row, row <= reached ? R.drawable.icon_unlock : R.drawable.icon_lock, shownIcon(list, name, row));
			}
			assertEquals(reached + " / 11", text(list, R.id.textViewRate));
			// Below the top threshold the secret text stays empty.
			assertEquals("", text(list, R.id.textViewSecret));
		}
	}

	@Test
	public void theTopThresholdUnlocksTheSecretRow() {
		for (int i = 0; i < 7; i++) {
			String name = (String) TABS[i][1];
			store(name, (Integer) TABS[i][4]);

			Activity list = openTab(i);

			// Storing the top threshold, for example 30000 for HighestScore, unlocks row 11 and
			// makes the rate "11 / 11". The secret string then appears in textViewSecret, while
			// row 11's own number text stays empty.
			assertEquals(name, R.drawable.icon_unlock, shownIcon(list, name, 11));
			assertEquals("11 / 11", text(list, R.id.textViewRate));
			assertEquals(list.getString((Integer) TABS[i][5]), text(list, R.id.textViewSecret));
			int number11 = list.getResources().getIdentifier("textView" + name + "Number11", "id", list.getPackageName());
			assertEquals("", text(list, number11));
		}
	}

	@Test
	public void backClosesAndMoreOpensMore() {
		// The tap goes through the activity's window as a real touch would. getNextStartedActivity
		// returns the intent the shadow recorded, and no activity is actually started.
		TestSupport.tap(achieve, achieve.mImageViewMore);
		assertEquals(MoreActivity.class.getName(),
				shadowOf(achieve).getNextStartedActivity().getComponent().getClassName());

		TestSupport.tap(achieve, achieve.mImageViewBack);
		assertTrue(achieve.isFinishing());
	}
}
