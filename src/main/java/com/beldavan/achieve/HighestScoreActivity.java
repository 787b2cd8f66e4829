/*
 * Shows which of ten best-score thresholds, plus a secret eleventh entry, have been reached. The
 * best score is fetched once from Global.mDatabaseAdapter when the activity is created. Each block
 * tests the next threshold, switches its numbered icon to unlocked and counts it. The count is
 * then written as a fraction of all eleven entries.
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

public class HighestScoreActivity extends Activity {
	/**
	 * Ascending score thresholds. Index k maps to imageViewHighestScore(k+1), and the ten blocks
	 * below consume the ten entries in order through i++.
	 */
	public int[] achieve = { 300, 500, 1000, 1500, 2000, 3000, 5000, 10000, 20000, 30000};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_highest_score);
		
		int clearNum=0;//達成数
		int i=0;
		int highestScore = Global.mDatabaseAdapter.getHighestScore();

		ImageView mImageView;

		// Because i is post-incremented in every condition, the nth block always tests
		// achieve[n-1], even when earlier tests failed.
		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore1);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore2);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore3);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore4);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore5);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore6);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore7);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore8);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore9);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		// The top threshold also unlocks icon 11 and reveals its secret text, adding two to
		// clearNum.
		if (highestScore >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore10);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			mImageView = (ImageView) findViewById(R.id.imageViewHighestScore11);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			TextView textView=(TextView) findViewById(R.id.textViewHighestScoreNumber11);
			textView.setText("");
			textView=(TextView) findViewById(R.id.textViewSecret);
			textView.setText(R.string.highest_score_number_11);
			clearNum += 2;
		}
		
		// the total includes the secret 11th achievement
		TextView textViewRate=(TextView) findViewById(R.id.textViewRate);
		// Example: a best score of 2500 clears 300, 500, 1000, 1500 and 2000 but not 3000, so the
		// text reads "5 / 11". A score of 30000 or more reads "11 / 11".
		textViewRate.setText(clearNum + " / " + (achieve.length + 1));
	}
}
