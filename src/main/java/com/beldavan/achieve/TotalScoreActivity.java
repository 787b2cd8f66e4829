/*
 * Builds the screen for cumulative score achievements. onCreate fetches the total score once from
 * Global.mDatabaseAdapter and walks the ten thresholds in achieve. For each one the score reaches,
 * it puts icon_unlock on the matching row. The final threshold also unlocks the secret row 11 and
 * shows its text. A closing ratio in textViewRate reports how many icons are unlocked out of
 * eleven. The rows are matched to thresholds only by the order of the if blocks, since rowNumber
 * is advanced inside every test.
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
 * 累计分数
 * 
 * 
 */
public class TotalScoreActivity extends Activity {

	/**
	 * Score thresholds for rows 1 to 10, smallest first. The largest, 300000, fits easily in an
	 * int. Since every test uses >=, a score unlocks all rows up to the highest threshold it
	 * reaches. onCreate reads exactly ten slots, so the array length and the number of if blocks
	 * must change together.
	 */
	public int[] achieve = { 1000, 10000, 20000, 30000, 50000, 80000, 100000, 150000, 200000, 300000 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title bar is removed before setContentView, which Android requires for window
		// features. The screen stays on while this activity is in front.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_total_score);

		int unlockNum = 0;
		// The stored cumulative score. A score equal to a threshold counts as reached.
		int totalScore = Global.mDatabaseAdapter.getTotalScore();
		// Post-incremented inside each condition, so every test consumes the next threshold. After
		// all ten tests it holds 10.
		int rowNumber = 0;

		// The ifs are independent, so one score can pass several of them in a single pass.
		// Example: a score of 999 is below the first threshold, so no icon changes and the text
		// reads "0 / 11".
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore1);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore2);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore3);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore4);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore5);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore6);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore7);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore8);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore9);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		// Passing 300000 unlocks rows 10 and 11 at once. It also empties row 11's number text and
		// shows the secret string. It adds two to unlockNum.
		if (totalScore >= achieve[rowNumber++]) {
			unlockNum += 2;
			{
				ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore10);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			}
			{
				ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalScore11);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			}
			TextView textView = (TextView) findViewById(R.id.textViewTotalScoreNumber11);
			textView.setText("");

			textView = (TextView) findViewById(R.id.textViewSecret);
			textView.setText(R.string.total_score_number_11);
		}
		TextView textView = (TextView) findViewById(R.id.textViewRate);
		// The denominator is rowNumber + 1 = 11, counting the secret row. Example: a total score
		// of 25000 meets 1000, 10000 and 20000, showing "3 / 11". The displayed maximum is "11 /
		// 11".
		textView.setText(unlockNum + " / " + (rowNumber + 1));

	}

}
