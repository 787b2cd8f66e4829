/*
 * Builds the screen for play-count achievements. onCreate reads the stored play total once from
 * Global.mDatabaseAdapter. It checks that total against each entry of achieve in turn, switches
 * the matching row's icon to icon_unlock, and ends by writing the unlocked-over-total ratio to
 * textViewRate. rowNumber walks achieve by post-increment, so the order of the if blocks is what
 * ties each threshold to its row. The value is read only at creation, so the screen shows the
 * count as it was when the activity was built.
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
 * 累计游戏次数
 * 
 */
public class TotalPlayActivity extends Activity {

	/**
	 * Thresholds for rows 1 to 10 in rising order, read one by one by index. The tenth entry also
	 * unlocks the secret row 11. Because the values rise and every test uses >=, the unlocked rows
	 * always form a leading run. onCreate reads exactly ten entries, so a shorter array would
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public int[] achieve = { 10, 50, 100, 200, 300, 400, 500, 600, 800, 1000 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features requested after content has been added. The keep-screen-on flag lasts while
		// this window is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_total_play);

		int unlockNum = 0;
		int totalPlay = Global.mDatabaseAdapter.getTotalPlay();
		// Cursor into achieve. Each test reads achieve[rowNumber] and then moves it on, so after
		// the ten tests it equals 10.
		int rowNumber = 0;

		// These are separate ifs, not else-if, so every threshold that is met gets counted.
		// Example: a totalPlay of 0 fails every test, which leaves each icon as the layout defines
		// it.
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay1);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay2);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay3);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay4);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay5);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay6);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay7);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay8);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum++;
			ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay9);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
		}
		// Reaching the top threshold unlocks rows 10 and 11 together. It also clears row 11's
		// number label and shows the secret text. unlockNum rises by two here.
		if (totalPlay >= achieve[rowNumber++]) {
			unlockNum += 2;
			{
				ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay10);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			}
			{
				ImageView imageView = (ImageView) findViewById(R.id.imageViewTotalPlay11);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			}
			TextView textView = (TextView) findViewById(R.id.textViewTotalPlayNumber11);
			textView.setText("");

			textView = (TextView) findViewById(R.id.textViewSecret);
			textView.setText(R.string.total_play_number_11);
		}
		TextView textView = (TextView) findViewById(R.id.textViewRate);
		// The total is rowNumber + 1 = 11 to count the secret row. Example: 250 plays unlocks 10,
		// 50, 100 and 200, giving "4 / 11". At 1000 or more the text is "11 / 11".
		textView.setText(unlockNum + " / " + (rowNumber + 1));
	}

}
