/*
 * Loops the action_bgm03 track on a single MediaPlayer and records whether it is prepared. After
 * stop() a MediaPlayer must be prepared again before start(). For that reason stop clears the flag
 * and start prepares again only when the flag is down. The instance is shared through Global.mBgm.
 */
package com.beldavan.stickmandeluxe;

import android.content.Context;
import android.media.MediaPlayer;

////////////////////////////////////////////////////////////////////////
//
// BGM（ループ再生）
//
////////////////////////////////////////////////////////////////////////
public class Bgm
{
	public MediaPlayer	mBgm;
	private boolean		mPrepared = true;	// create() は準備済みのプレイヤーを返す

    //******************************************************************
    // 機能：コンストラクタ
    // 引数：context 再生するコンテキスト
    // 戻値：なし
    //******************************************************************
	public Bgm(Context context)
	{
		mBgm = MediaPlayer.create(context, R.raw.action_bgm03);
		mBgm.setLooping(true);
	}

    //******************************************************************
    // 機能：再生（停止後は準備し直してから再生）
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	public void start()
	{
		if (mBgm.isPlaying())
			return;

		try
		{
			if (mPrepared == false)
			{
				// prepare is synchronous. If it throws, the catch below only prints the error. The
				// music stays silent and mPrepared stays false, so the next start tries again.
				mBgm.prepare();
				mPrepared = true;
			}
			mBgm.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    //******************************************************************
    // 機能：停止
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	public void stop()
	{
		// The player is stopped only while it plays, so mPrepared is cleared only when stop()
		// really ran.
		if (mBgm.isPlaying())
		{
			mBgm.stop();
			mPrepared = false;
		}
	}
}
