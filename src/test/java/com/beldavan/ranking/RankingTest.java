/*
 * Checks RankingActivity against scores written straight to the database before the screen opens.
 * Three scores inserted out of order must come back ordered by score. No scores must give an empty
 * adapter. Rows are built by calling the adapter's getView with no recycled view, so each one is
 * freshly inflated.
 */
package com.beldavan.ranking;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.TestSupport;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	private ListView open() {
		return (ListView) Robolectric.buildActivity(RankingActivity.class).setup().get().findViewById(R.id.listView);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheScoresHighestFirst() {
		TestSupport.launch();
		// Inserted as 95, 1200, 300, so the expected order 1200, 300, 95 (places 1, 2, 3) differs
		// from insertion order.
		Global.mDatabaseAdapter.insertScore("Ann", 95, 0, "2026-12-01 10:00:00", "JP");
		Global.mDatabaseAdapter.insertScore("Bob", 1200, 0, "2026-12-02 11:00:00", "US");
		Global.mDatabaseAdapter.insertScore("Cy", 300, 0, "2026-12-03 12:00:00", "FR");

		ListView list = open();

		assertEquals(3, list.getAdapter().getCount());
		String[][] expected = { { "1", "Bob", "1200m", "US", "2026-12-02 11:00:00" },
				{ "2", "Cy", "300m", "FR", "2026-12-03 12:00:00" }, { "3", "Ann", "95m", "JP", "2026-12-01 10:00:00" } };
		for (int i = 0; i < 3; i++) {
			// Passing null as convertView makes the adapter inflate a new row for each position.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i][0], text(row, R.id.textView_number));
			assertEquals(expected[i][1], text(row, R.id.textView_name));
			// A score is shown as a whole number followed by "m", for example 1200 as "1200m".
			assertEquals(expected[i][2], text(row, R.id.textView_score));
			assertEquals(expected[i][3], text(row, R.id.textView_country));
			assertEquals(expected[i][4], text(row, R.id.textView_date));
		}
	}

	@Test
	public void noScoresGiveAnEmptyList() {
		TestSupport.launch();

		// With an empty score table the cursor loop never runs, and the adapter holds nothing.
		assertEquals(0, open().getAdapter().getCount());
	}
}
