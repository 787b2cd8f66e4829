/*
 * Creates the background object in slot BG of the shared Global.mObject table, using one bg_game
 * drawable sized to the whole game window; update does nothing.
 */
package com.beldavan.stage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

public class BackGroundManager {
	Context mContext;

	public BackGroundManager(Context context) {
		mContext = context;
		Resources res = context.getResources();

		// バックグラウンド設定
		Global.mObject[Global.BG] = new BaseObject();
		Global.mObject[Global.BG].mAnimationImage = new Drawable[1];
		Global.mObject[Global.BG].mAnimationImage[0] = res
				.getDrawable(R.drawable.bg_game);
		Global.mObject[Global.BG].mImage = Global.mObject[Global.BG].mAnimationImage[0];
		// The default IMAGE draw type treats mX,mY as the centre, so half the window size puts the
		// image flush with the top-left corner; a 480x854 window gives a centre of 240,427.
		Global.mObject[Global.BG].mX = Global.mGameWindowWidth / 2;
		Global.mObject[Global.BG].mY = Global.mGameWindowHeight / 2;
		Global.mObject[Global.BG].mW = Global.mGameWindowWidth;
		Global.mObject[Global.BG].mH = Global.mGameWindowHeight;
	}

	public void update() {
	}
}
