/*
 * Shows which of ten max-jump thresholds, plus a secret eleventh entry, the stored maximum has
 * reached. The value comes from Global.mDatabaseAdapter once, at creation. Each block checks the
 * next threshold, sets its icon to the unlocked drawable and counts it. The total is then
 * displayed as a fraction of eleven.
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

public class MaxJumpActivity extends Activity {
	/**
	 * Ascending thresholds. Entry k corresponds to imageViewMaxJump(k+1), and the ten blocks read
	 * them in order through i++.
	 */
	public int[] achieve = { 10, 30, 50, 70, 100, 150, 300, 400, 500, 700 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_max_jump);
		
		int clearNum=0;//達成数
		int i=0;
		int maxJump = Global.mDatabaseAdapter.getMaxJump();

		ImageView mImageView;

		// Post-incrementing i inside each condition means block n tests achieve[n-1] no matter how
		// earlier tests went.
		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump1);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump2);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump3);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump4);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump5);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump6);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump7);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump8);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump9);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		// Reaching 700 also unlocks icon 11 and reveals its secret text, adding two to clearNum.
		if (maxJump >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump10);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			mImageView = (ImageView) findViewById(R.id.imageViewMaxJump11);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			TextView mTextView=(TextView) findViewById(R.id.textViewMaxJumpNumber11);
			mTextView.setText("");
			mTextView=(TextView) findViewById(R.id.textViewSecret);
			mTextView.setText(R.string.max_jump_number_11);
			clearNum += 2;
		}
		
		// the total includes the secret 11th achievement
		TextView textViewRate=(TextView) findViewById(R.id.textViewRate);
		// Example: a max jump of 120 passes 10, 30, 50, 70 and 100 but fails 150, displaying "5 /
		// 11". Reaching 700 displays "11 / 11".
		textViewRate.setText(clearNum + " / " + (achieve.length + 1));
	}
}
