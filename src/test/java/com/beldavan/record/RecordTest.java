/*
 * Stores one set of player statistics with updatePlayerParam and checks the eight texts
 * RecordActivity shows: distances end in "m" and counts in "times". The play time is split into
 * hours, minutes and seconds. A second test taps the header buttons to open MoreActivity and to
 * finish the screen.
 */
package com.beldavan.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.TestSupport;
import com.beldavan.more.MoreActivity;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	private String text(RecordActivity record, int id) {
		return ((TextView) record.findViewById(id)).getText().toString();
	}

	@Test
	public void theEightStatisticsAreShown() {
		TestSupport.launch();
		// Judged by the assertions below, the arguments after the name are total plays 12, play
		// time 3725, current streak 2, best streak 6, jump count 340, best jump 41, highest score
		// 1500 and total score 9000.
		Global.mDatabaseAdapter.updatePlayerParam("Player", 12, 3725, 2, 6, 340, 41, 1500, 9000);

		RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();

		assertEquals("1500m", text(record, R.id.textViewHighestScore));
		assertEquals("9000m", text(record, R.id.textViewTotalScore));
		assertEquals("12times", text(record, R.id.textViewTotalPlay));
		// 3725 seconds is 1 hour (3600), then 2 minutes (120), then 5 seconds, giving "1:2:5" with
		// no zero padding.
		assertEquals("1:2:5", text(record, R.id.textViewTotalPlayTime));
		assertEquals("41times", text(record, R.id.textViewMaxJump));
		assertEquals("340times", text(record, R.id.textViewJumpCount));
		assertEquals("6times", text(record, R.id.textViewConsecutivePlayMax));
		assertEquals("2times", text(record, R.id.textViewConsecutivePlayCurrent));
	}

	@Test
	public void backClosesAndMoreOpensMore() {
		TestSupport.launch();
		RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();

		TestSupport.tap(record, (ImageView) record.findViewById(R.id.imageViewMore));
		assertEquals(MoreActivity.class.getName(),
				shadowOf(record).getNextStartedActivity().getComponent().getClassName());

		// Back only finishes this screen, so isFinishing turns true.
		TestSupport.tap(record, (ImageView) record.findViewById(R.id.imageViewBack));
		assertTrue(record.isFinishing());
	}
}
