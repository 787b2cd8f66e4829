/*
 * Shows a seven-tab achievements screen in which each tab hosts one achievement activity, along
 * with a back image and a "more" image. onCreate builds the tabs by index, pairing TAG[i],
 * LABEL[i] and one activity class. onTouchEvent hit-tests every touch against both images through
 * hitButton. A back-image release or the Back key sets Global.mScene to Global.TITLE before the
 * activity closes, while a more-image release opens MoreActivity. Page views and clicks are
 * reported through Global.mTracker.
 */
package com.beldavan.achieve;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldavan.more.MoreActivity;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

public class AchieveActivity extends TabActivity implements TabHost.OnTabChangeListener {
	public TabHost mTabHost;
	public TabHost.TabSpec mTabSpec;
	/**
	 * TAG and LABEL are read with the same index in onCreate, whose loop runs to the literal 7, so
	 * both arrays need at least seven entries in the same order as the intent chain.
	 */
	public final String TAG[] = { "tag1", "tag2", "tag3", "tag4", "tag5",
			"tag6", "tag7" };
	public static final String LABEL[] = { "Consecutive play",
			"Highest score", "Jump count", "Max jump", "Total play",
			"Total play time", "Total score" };
	public ImageView mImageViewBack;
	public TextView mTextView;
	public ImageView mImageViewMore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.achieve);

		Global.setAdWhirlLayout(this);
		Global.mTracker.trackPageView("Achieve");

		mTabHost = getTabHost();
		mTabHost.setOnTabChangedListener(this);
		Intent intent = null;
		// The if chain covers every index from 0 to 6, so each pass assigns a fresh intent before
		// its tab is added.
		for (int i = 0; i < 7; i++) {
			mTabSpec = mTabHost.newTabSpec(TAG[i]);
			mTabSpec.setIndicator(LABEL[i]);
			if (i == 0)
				intent = new Intent(AchieveActivity.this,
						ConsecutivePlayActivity.class);
			else if (i == 1)
				intent = new Intent(AchieveActivity.this,
						HighestScoreActivity.class);
			else if (i == 2)
				intent = new Intent(AchieveActivity.this,
						JumpCountActivity.class);
			else if (i == 3)
				intent = new Intent(AchieveActivity.this,
						MaxJumpActivity.class);
			else if (i == 4)
				intent = new Intent(AchieveActivity.this,
						TotalPlayActivity.class);
			else if (i == 5)
				intent = new Intent(AchieveActivity.this,
						TotalPlayTimeActivity.class);
			else if (i == 6)
				intent = new Intent(AchieveActivity.this,
						TotalScoreActivity.class);
			if (intent != null) {
				mTabSpec.setContent(intent);
				mTabHost.addTab(mTabSpec);
			}
		}

		mImageViewBack = (ImageView) findViewById(R.id.imageViewBack);
		mImageViewMore = (ImageView) findViewById(R.id.imageViewMore);
	}

	@Override
	public void onTabChanged(String tabId) {
	}

	/**
	 * Both images are tested on every event, and the event is passed to super whether or not a
	 * button was hit.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (hitButton(mImageViewBack, event)) {
			Global.mTracker.trackEvent("Title", "Click", "Title_Back", 1);
			// The title scene is recorded before finishing so the caller sees where the user was
			// sent.
			Global.mScene = Global.TITLE;
			finish();
		}

		if (hitButton(mImageViewMore, event)) {
			Global.mTracker.trackEvent("Title", "Click", "Title_More", 1);
			Intent intent = new Intent(AchieveActivity.this,
					MoreActivity.class);
			startActivity(intent);
		}

		return super.onTouchEvent(event);
	}

	/**
	 * The hit box is the view's window position plus its width and height, with inclusive edges.
	 * For example, an image at (10,20) that is 50 by 40 accepts x from 10 to 60 and y from 20 to
	 * 60, so a touch at (60,60) hits. Any action inside the box tints the image, but only
	 * ACTION_UP inside returns true. Sliding out clears the tint without a click.
	 */
	public boolean hitButton(ImageView imageView, MotionEvent event) {
		boolean isClick = false;

		int[] pos = new int[2];
		imageView.getLocationInWindow(pos);

		int top = pos[1];
		int bottom = pos[1] + imageView.getHeight();
		int right = pos[0] + imageView.getWidth();
		int left = pos[0];

		float x = event.getX();
		float y = event.getY();

		if (top <= y && bottom >= y && right >= x && left <= x) {
			imageView.setColorFilter(Color.argb(125, 255, 255, 255));// 色をつける
			if (event.getAction() == MotionEvent.ACTION_UP) {
				isClick = true;
				imageView.setColorFilter(Color.alpha(0));// 色は消える
			}
		} else {
			imageView.setColorFilter(Color.alpha(0));// 色は消える
		}
		return isClick;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN is inspected, so the title scene is set once per press. The event still
		// goes to super, so the default Back handling still closes the activity.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// キーの押下判定
			switch (event.getKeyCode()) {
			// 戻るキー
			case KeyEvent.KEYCODE_BACK:
				Global.mScene = Global.TITLE;
				break;
			}

		}
		return super.dispatchKeyEvent(event);
	}
}
