/*
 * Creates the ground object in slot GROUND of Global.mObject. It uses a ground drawable drawn as
 * BLOCK, so it is anchored at its top-left, and spans the full window width from mid-height to the
 * bottom; update does nothing.
 */
package com.beldavan.stage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

public class GroundManager
{
	Context mContext;

	// 地面の上端を画面高さに対する割合で設定
	public static final float INIT_HEIGHT = 0.5f;

	public GroundManager(Context context) {
		mContext = context;
		Resources res = context.getResources();

		// グラウンド設定
		Global.mObject[Global.GROUND] = new BaseObject();
		Global.mObject[Global.GROUND].mAnimationImage = new Drawable[1];
		Global.mObject[Global.GROUND].mAnimationImage[0] = res
				.getDrawable(R.drawable.ground);
		Global.mObject[Global.GROUND].mImage = Global.mObject[Global.GROUND].mAnimationImage[0];
		Global.mObject[Global.GROUND].mDrawType = BaseObject.BLOCK;

		Global.mObject[Global.GROUND].mX = 0;
		Global.mObject[Global.GROUND].mY = Global.mGameWindowHeight
				* INIT_HEIGHT;
		Global.mObject[Global.GROUND].mW = Global.mGameWindowWidth;
		// The height fills the rest of the window: an 854-high window gives mY 427 and mH 427.
		Global.mObject[Global.GROUND].mH = Global.mGameWindowHeight
				- Global.mObject[Global.GROUND].mY;

	} // end コンストラクタ

	public void update() {
	}

}// end class
