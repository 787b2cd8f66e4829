/*
 * Serves as the hub that, each time it returns to the front, starts the activity for Global.mScene
 * or finishes when the scene is END. onCreate fills the shared Global references once and starts
 * music if the sound setting is on. Other screens change mScene and finish, and this onResume then
 * routes to the next screen. A back press here sets END and finishes, while onDestroy puts the
 * scene back to TITLE.
 */
package com.beldavan.stickmandeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stage.StageActivity;
import com.beldavan.title.TitleActivity;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

////////////////////////////////////////////////////////////////////////
//
// アクテビティコントローラ
//
////////////////////////////////////////////////////////////////////////
public class MainActivity extends Activity
{
    //******************************************************************
    // 機能：アクテビティ作成時の初期処理
    // 引数：savedInstanceState 消されて再度使い始めるときの情報
    // 戻値：なし
    //******************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The window features are requested before any content is set, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  			// タイトルバー無し
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);	// ステータスバー無し
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	// スクリーンオン

		// Order matters: the database is initialised before its sound setting is read, and Bgm
		// exists before start is called.
		Global.mMainActivity = this;
		Global.mTracker		 = new Analytics(GoogleAnalyticsTracker.getInstance(), this);
		Global.mDatabaseAdapter	 = new DatabaseAdapter(this);
		Global.mDatabaseAdapter.initDatabase();
		Global.mBgm = new Bgm(this);
		
		if (Global.mDatabaseAdapter.getSettingSound() == DatabaseConstants.ON)
			Global.mBgm.start();
	}

    //******************************************************************
    // 機能：ポーズ状態から戻るときの処理
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	@Override
	public void onResume()
	{
		super.onResume();
		Intent intent = null;

		// RESULT, RANKING and other codes start nothing and leave this activity showing.
		switch (Global.mScene)
		{
		case Global.TITLE	:
			intent = new Intent(this, TitleActivity.class);
			startActivity(intent);
			break;

		case Global.STAGE	:
			intent = new Intent(this, StageActivity.class);
			startActivity(intent);
			break;

		case Global.END		:
			// Finishing on END closes the hub after a screen such as the title has set END and
			// finished.
			finish();
			break;
		}
	}

    //******************************************************************
    // 機能：キーの取得（これを常時発動させてキーを押しても伝わりにくい動作を起きにくくさせる）
    // 引数：event キー操作の状態
    // 戻値：イベントが処理されたか
    //******************************************************************
	@Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        switch (event.getAction())
        {
        case KeyEvent.ACTION_DOWN :
        	switch (event.getKeyCode())
    		{
    		case KeyEvent.KEYCODE_BACK :
    	    	// The key still goes on to super afterwards.
    	    	Global.mScene = Global.END;
    	    	finish();
    			break;
    		}
    		break;
        }

        return super.dispatchKeyEvent(event);
	}

    //******************************************************************
    // 機能：アクテビティが無くなられる前の処理
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Resetting here makes the next launch start at the title even after END.
		Global.mScene = Global.TITLE;
	}
}
