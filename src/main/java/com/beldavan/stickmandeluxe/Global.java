/*
 * Holds the game's shared state as static fields, which the activities read and write: scene code,
 * play flags, the analytics wrapper, database adapter, music, object slots and screen scale
 * values. MainActivity.onCreate fills mMainActivity, mTracker, mDatabaseAdapter and mBgm, so code
 * using them must run after it. A static initializer seeds one Random at class load. The random
 * helpers draw from that Random, and initObject allocates the object slots.
 */
package com.beldavan.stickmandeluxe;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;
import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.stage.BaseObject;

import java.util.Random;

public class Global 
{
    //******************************************************************
    // 定数宣言
    //******************************************************************
	public static final float	PARENT_WIDTH  = 480.0f;
	public static final float  	PARENT_HEIGHT = 800.0f;
	/**
	 * Scene codes kept in mScene; MainActivity.onResume acts only on TITLE, STAGE and END.
	 */
	public static final int		TITLE    	  = 0;
	public static final int		STAGE    	  = 1;
	public static final int		RESULT        = 2;
	public static final int		RANKING    	  = 3;
	public static final int		END      	  = 4;
	/**
	 * Record codes for mNewRecord, which starts at NORMAL_RECORD.
	 */
	public static final int		NEW_RECORD  	  = 1;
	public static final int		NORMAL_RECORD     = 0;
	public static final int		TODAY_RECORD	  = 2;
	public static final String	DEFAULT_NAME      = "Player";

	// オブジェクトの定数
	public static final int		BG	  	  = 0;	// 背景
	public static final int		PLAYER	  = 1;	// 操れる人
	public static final int		SCORE 	  = 2;	// スコア
	public static final int		GROUND	  = 3;	// 地面
	public static final int 	MAX		  = 14;	// オブジェクトの数
	public static final int		BLOCK_START = 4;
	public static final int		BLOCK_MAX = 10;  // ブロックの数
	public static final int		BLOCK_END = BLOCK_START + BLOCK_MAX - 1;

	//******************************************************************
	// クラス変数
	//******************************************************************
	public static DatabaseAdapter		mDatabaseAdapter;

	public static boolean	mIsGameOver		= false;
	public static boolean	mIsGameClear	= false;
	public static int		mRank			= 0;
	public static boolean	mIsActive		= false;
	public static boolean	mIsPlay			= false;

	public static Bgm				mBgm;
	public static Random			rand;
	public static Activity			mMainActivity;
	public static Activity			mStageActivity;
	public static Analytics			mTracker;
	public static BaseObject []		mObject;
	public static float				mGameWindowWidth;
	public static float				mGameWindowHeight;
	public static float				mWidthRate;
	public static float				mHeightRate;
	public static long				mNowTime;
	/**
	 * Starting at TITLE makes MainActivity's first onResume open the title screen.
	 */
	public static int				mScene = TITLE;
	public static int				mNewRecord = NORMAL_RECORD;
	public static boolean			mIsPass = false;
	public static boolean			mIsDiscard = false;
	public static boolean			mIsReset = false;

    //******************************************************************
    // 機能：クラス変数の初期化
    //******************************************************************
	static
	{
		// Seeding from the clock gives a different sequence on each run.
		rand	  = new Random(System.currentTimeMillis());
		mNowTime  = System.currentTimeMillis();
	}

    //******************************************************************
    // 機能：アドウォールのコールバックをメインアクテビティーに設定
    // 引数：activity   メインアクテビティー
    // 戻値：なし
    //******************************************************************
	public static void setAdWhirlLayout(Activity activity)
	{
		// The activity's layout must contain this AdWhirl view, or the cast result is null and the
		// next line throws.
		AdWhirlLayout adWhirlLayout = (AdWhirlLayout)activity.findViewById(R.id.AdWhirlLayout);

		// A new CustomEvents per call gives each activity its own ad views, with mInitAd starting
		// false.
		adWhirlLayout.setAdWhirlInterface(new CustomEvents(activity));
	}

    //******************************************************************
    // 機能：乱数用関数（整数型）
    // 引数：max 最大値
    //       min 最小値
    // 戻値：計算された乱数
    //******************************************************************
	public static int randomInt(int max, int min)
	{
		// The result lies in [min, max). Example: randomInt(5, 2) is nextInt(3) + 2, giving 2 to
		// 4. Equal bounds return 0 rather than min, and max below min makes nextInt throw
		// IllegalArgumentException.
		int rnd = 0;

		if ((max - min) != 0)
			rnd = rand.nextInt(max - min) + min;

		return rnd;
	}

    //******************************************************************
    // 機能：乱数用関数（少数型0.0000-max）
    // 引数：max 最大値
    // 戻値：計算された乱数
    //******************************************************************
	public static float randomFloat(float max)
	{
		// Works in steps of 0.0001. Example: max 1.5 gives nextInt(15000), so 0.0 to 1.4999. A max
		// of 0 returns 0; a nonzero max must be at least 0.0001, or the cast bound is 0 or
		// negative and nextInt throws.
		float rnd = max;

		if (max != 0)
		rnd = rand.nextInt((int)(10000.0f * max)) * 0.0001f;

		return rnd;
	}

    //******************************************************************
    // 機能：乱数用関数（少数型min-max）
    // 引数：max 最大値
    //       min 最小値
    // 戻値：計算された乱数
    //******************************************************************
	public static float randomFloat(float max, float min)
	{
		// A zero max or min returns 0.0, so a range starting at 0 needs the one-argument version.
		// Example: min 0.5, max 1.0 gives 5000 + nextInt(5000), so 0.5 to 0.9999.
		float rnd = 0.0f;

		if (max != 0.0f && min != 0.0f)
			rnd = (min * 10000.0f + rand.nextInt((int)(max * 10000.0f - min * 10000.0f))) * 0.0001f;

		return rnd;
	}

    //******************************************************************
    // 機能：オブジェクト初期化
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	static public void initObject()
	{
		// Each call replaces the whole array, so previous objects are dropped.
		mObject = new BaseObject[MAX];

		for (int i = 0 ; i < MAX ; i++)
		{
			mObject[i] = new BaseObject();
		}
	}
}
