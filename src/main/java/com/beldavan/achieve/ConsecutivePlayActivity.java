/*
 * Marks which of ten consecutive-play thresholds, plus a secret eleventh entry, the player has
 * reached, and shows the count reached. The stored maximum is read once from
 * Global.mDatabaseAdapter in onCreate, so the icons reflect the value at creation time. Each
 * threshold block compares against the next array entry and, on success, swaps the matching
 * numbered icon to the unlocked drawable and adds to clearNum. The rate text is written last, from
 * the final clearNum.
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

public class ConsecutivePlayActivity extends Activity {
	/**
	 * Thresholds in ascending order. Entry k drives imageViewConsecutivePlay(k+1), so because the
	 * values rise, the unlocked icons always form a leading run. Each block reads achieve[i++], so
	 * a shorter array would throw ArrayIndexOutOfBoundsException.
	 */
	public int[] achieve = { 3, 5, 7, 10, 15, 20, 25, 30, 40, 50 };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.achieve_consecutive_play);
		
		int clearNum=0;//達成数
		int i=0;
		int consecutivePlayMax = Global.mDatabaseAdapter.getConsecutivePlayMax();

		ImageView mImageView;

		// The post-increment advances i whether or not the test passes, so block n always compares
		// against achieve[n-1].
		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay1);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay2);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay3);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay4);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay5);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay6);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay7);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay8);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay9);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			clearNum++;
		}

		// Meeting the last threshold also unlocks icon 11 and replaces its number with the secret
		// text, so clearNum rises by two.
		if (consecutivePlayMax >= achieve[i++]) {
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay10);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			mImageView = (ImageView) findViewById(R.id.imageViewConsecutivePlay11);
			mImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_unlock));
			TextView mTextView=(TextView) findViewById(R.id.textViewConsecutivePlayNumber11);
			mTextView.setText("");
			mTextView=(TextView) findViewById(R.id.textViewSecret);
			mTextView.setText(R.string.consecutive_play_number_11);
			clearNum += 2;
		}
		
		// the total includes the secret 11th achievement
		TextView textViewRate=(TextView) findViewById(R.id.textViewRate);
		// With ten thresholds the denominator is 11. A maximum of 12 passes 3, 5, 7 and 10 but
		// fails 15, giving "4 / 11". A maximum of 50 gives 9 plus 2, so "11 / 11".
		textViewRate.setText(clearNum + " / " + (achieve.length + 1));
	}
}
