/*
 * Counts the distance run as a score that rises by one metre whenever at least mCountSpeed
 * milliseconds have passed, and keeps the text of a shared score object in Global.mObject up to
 * date for display.
 */
package com.beldavan.stage;

import android.content.Context;
import android.graphics.Color;

import com.beldavan.stickmandeluxe.Global;

public class ScoreManager {
	public int mScore = 0;	//走った距離
	public int mCountSpeed = 50;	//走る度のカウントアップの速さ
	public long mLastCountTime;	//前回カウントアップした時間

	Context mContext;

	public  ScoreManager(Context context){
		mContext  = context;

		Global.mObject[Global.SCORE] = new BaseObject();
		Global.mObject[Global.SCORE].mDrawType = BaseObject.TEXT;	//文字列描画
		Global.mObject[Global.SCORE].mTextString = String.valueOf(mScore) + "m";
		Global.mObject[Global.SCORE].mTextSize = 35;
		Global.mObject[Global.SCORE].mTextColor = Color.BLACK;
		Global.mObject[Global.SCORE].mX = 10* Global.mWidthRate;
		Global.mObject[Global.SCORE].mY = 40 * Global.mHeightRate;
	}

	public void update(){
		long nowTime = Global.mNowTime;
		long timeout = nowTime - mLastCountTime;
		// Adds at most one metre per call, so a 16 ms frame loop adds one every fourth frame,
		// about every 64 ms.
		if(mCountSpeed <= timeout){
			mLastCountTime = nowTime;
			mScore += 1;
			Global.mObject[Global.SCORE].mTextString = String.valueOf(mScore) + "m";
		}
	}
}
