package com.beldavan.stage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

/**
 * Owns slot 0 of the shared object table; the surface view draws slots in index order, so slot 0
 * is painted first and everything else lands on top of it.
 */
public class BackGroundManager {
	Context mContext;

	public BackGroundManager(Context context) {
		mContext = context;
		Resources res = context.getResources();

		// バックグラウンド設定
		Global.mObject[0] = new BaseObject();
		Global.mObject[0].mAnimationImage = new Drawable[1];
		Global.mObject[0].mAnimationImage[0] = res
				.getDrawable(R.drawable.bg_game);
		Global.mObject[0].mImage = Global.mObject[0].mAnimationImage[0];
		// Drawn with the default IMAGE type, whose position is the centre, so half the window size
		// plus full width and height cover the whole window.
		Global.mObject[0].mX = Global.mGameWindowWidth / 2;
		Global.mObject[0].mY = Global.mGameWindowHeight / 2;
		Global.mObject[0].mW = Global.mGameWindowWidth;
		Global.mObject[0].mH = Global.mGameWindowHeight;
	}

	public void update() {
	}
}
