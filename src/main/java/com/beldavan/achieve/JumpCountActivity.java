/*
 * Displays progress toward ten jump-count thresholds plus a secret eleventh entry. The jump count
 * is read from Global.mDatabaseAdapter once in onCreate. Each block in turn checks the next
 * threshold, unlocks the matching icon and increments clearNum. The last block handles both the
 * tenth and the secret entry. The closing line prints the count out of eleven.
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

public class JumpCountActivity extends Activity {
	/**
	 * Ascending thresholds. Entry k pairs with imageViewJumpCount(k+1), and each of the ten blocks
	 * reads exactly one entry via i++.
	 */
	public int[] achieve = { 30, 100, 250, 500, 1000, 2000, 3000, 5000, 7000, 10000 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_jump_count);

		int clearNum = 0;// 達成数
		int i = 0;
		int jumpCount = Global.mDatabaseAdapter.getJumpCount();

		ImageView mImageView;

		// i advances on every test, pass or fail, keeping block n tied to achieve[n-1].
		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount1);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount2);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount3);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount4);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount5);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount6);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount7);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount8);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount9);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		// Reaching 10000 also unlocks icon 11 and shows the secret text in place of its number,
		// adding two to clearNum.
		if (jumpCount >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount10);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			mImageView = (ImageView) findViewById(R.id.imageViewJumpCount11);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			TextView mTextView = (TextView) findViewById(R.id.textViewJumpCountNumber11);
			mTextView.setText("");
			mTextView = (TextView) findViewById(R.id.textViewSecret);
			mTextView.setText(R.string.jump_count_number_11);
			clearNum += 2;
		}

		// the total includes the secret 11th achievement
		TextView textViewRate = (TextView) findViewById(R.id.textViewRate);
		// Example: 800 jumps clears 30, 100, 250 and 500 but not 1000, showing "4 / 11". 10000 or
		// more shows "11 / 11".
		textViewRate.setText(clearNum + " / " + (achieve.length + 1));
	}
}
