/*
 * Builds the screen for cumulative play-time achievements. onCreate reads the stored play time
 * once from Global.mDatabaseAdapter and tests it against the ten entries of achieve in order. Each
 * threshold it meets swaps one row icon to icon_unlock, and the last one also reveals a secret
 * row. The count of unlocked icons and the row total then go into textViewRate as a ratio. Because
 * rowNumber is advanced inside each test, the sequence of blocks alone pairs each threshold with
 * its row, and moving a block would mislabel rows.
 */
package com.beldavan.achieve;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

/**
 * 累计游戏时间
 * 
 */
public class TotalPlayTimeActivity extends Activity {

	/**
	 * Ten rising thresholds in the same units as getTotalPlayTime, one per row from 1 to 10. Every
	 * test uses >=, so unlocked rows are always a leading run of the list. Adding or removing an
	 * entry also means adding or removing an if block, since onCreate indexes exactly ten
	 * positions.
	 */
	public int[] achieve = { 10, 60, 300, 600, 1800, 3600, 7200, 10800, 14400, 18000 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title request must happen before setContentView or Android throws.
		// FLAG_KEEP_SCREEN_ON stops the display from sleeping while this screen is open.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_total_play_time);

		int unlockNum = 0;
		// The stored cumulative play time. Every block compares it with >=.
		int totalPlayTime = Global.mDatabaseAdapter.getTotalPlayTime();
		// Shared index for all the tests. Post-increment means a test reads the current slot and
		// steps past it, which leaves the value at 10 once the last block has run.
		int rowNumber = 0;

		// Each block stands on its own rather than as else-if, so a high total passes all the
		// earlier blocks too. Example: a time of 5 meets no threshold, so every icon stays as the
		// layout defines it and the ratio reads "0 / 11".
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime1);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime2);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime3);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime4);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime5);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime6);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime7);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime8);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime9);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		// The final threshold unlocks two icons, 10 and the secret 11. It also blanks row 11's
		// number label and fills textViewSecret. unlockNum gains two here.
		if (totalPlayTime >= achieve[rowNumber++]) {
			unlockNum += 2;
			{
				ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime10);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			}
			{
				ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlayTime11);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			}
			TextView textView = (TextView) findViewById(R.id.textViewTotalPlayTimeNumber11);
			textView.setText("");

			textView = (TextView) findViewById(R.id.textViewSecret);
			textView.setText(R.string.total_play_time_number_11);
		}
		TextView textView = (TextView) findViewById(R.id.textViewRate);
		// The denominator is rowNumber + 1 = 11, which includes the secret row. Example: a stored
		// time of 700 meets 10, 60, 300 and 600, showing "4 / 11". The numerator tops out at 11.
		textView.setText(unlockNum + " / " + (rowNumber + 1));

	}

}
