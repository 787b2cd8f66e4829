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

		Global.mObject[2] = new BaseObject();
		Global.mObject[2].mDrawType = 3;	//文字列描画
		Global.mObject[2].mTextString = String.valueOf(mScore) + "m";
		Global.mObject[2].mTextSize = 35;
		Global.mObject[2].mTextColor = Color.BLACK;
		Global.mObject[2].mX = 10* Global.mWidthRate;
		Global.mObject[2].mY = 40 * Global.mHeightRate;
	}

	public void update(){
		long nowTime = Global.mNowTime;
		long timeout = nowTime - mLastCountTime;
		if(mCountSpeed <= timeout){
			mLastCountTime = nowTime;
			mScore += 1;
			Global.mObject[2].mTextString = String.valueOf(mScore) + "m";
		}
	}
}
