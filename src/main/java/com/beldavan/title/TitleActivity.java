/*
 * Title screen with six image buttons hit-tested in onTouchEvent. A release on Play sets the scene
 * to STAGE and finishes, so MainActivity's onResume launches the stage; the other buttons start
 * their screens on top. Music stops on pause and restarts on resume when sound is on and not
 * already playing. Back asks for confirmation, and OK sets END and finishes. It relies on the
 * Global tracker, database and music that MainActivity.onCreate set up.
 */
package com.beldavan.title;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.beldavan.achieve.AchieveActivity;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.record.RecordActivity;
import com.beldavan.setting.SettingActivity;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

////////////////////////////////////////////////////////////////////////
//
// タイトルシーンです。
//
////////////////////////////////////////////////////////////////////////
public class TitleActivity extends Activity
{
    //******************************************************************
    // メンバ変数
    //******************************************************************
	public ImageView		mImageViewPlay;
	public ImageView		mImageViewSetting;
	public ImageView		mImageViewMore;
	public ImageView		mImageViewAchieve;
	public ImageView		mImageViewRanking;
	public ImageView		mImageViewRecord;
	public boolean			mCancel   	= false;

    //******************************************************************
    // 機能：アクテビティ作成時の初期処理
    // 引数：savedInstanceState 消されて再度使い始めるときの情報
    // 戻値：なし
    //******************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  			// タイトルバー無し
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		// スクリーンオン
		// The layout must be set before the lookups below and before setAdWhirlLayout searches it
		// for the ad view.
		setContentView(R.layout.title);

		mImageViewPlay	   	 = (ImageView) findViewById(R.id.imageViewPlay);
		mImageViewSetting	 = (ImageView) findViewById(R.id.imageViewSetting);
		mImageViewMore		 = (ImageView) findViewById(R.id.imageViewMore);
		mImageViewAchieve	 = (ImageView) findViewById(R.id.imageViewAchieve);
		mImageViewRanking	 = (ImageView) findViewById(R.id.imageViewRanking);
		mImageViewRecord	 = (ImageView) findViewById(R.id.imageViewRecord);
		
		Global.setAdWhirlLayout(this);
		Global.mTracker.trackPageView("Title");
	}

    //******************************************************************
    // 機能：ポーズ状態
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	@Override
	public void onPause()
	{
		super.onPause();
		// Stopping on pause keeps music from playing while another screen or app is in front.
		Global.mBgm.stop();
	}

    //******************************************************************
    // 機能：ポーズから戻るときの処理
    // 引数：なし
    // 戻値：なし
    //******************************************************************
	@Override
	public void onResume()
	{
		super.onResume();

		// The isPlaying check avoids restarting music that MainActivity or an earlier resume
		// already started.
		if (Global.mDatabaseAdapter.getSettingSound() == DatabaseConstants.ON &&
			Global.mBgm.mBgm.isPlaying() == false)
			Global.mBgm.start();
	}

    //******************************************************************
    // 機能：タッチイベント
    // 引数：event タッチした座標
    // 戻値：イベントが処理されたか
    //******************************************************************
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	// Every button is tested on each touch event, so each one's highlight stays current. Only
    	// an ACTION_UP inside a button counts as a click. Finishing on Play doesn't stop the later
    	// checks in the same event.
    	if (hitButton(mImageViewPlay, event) == true)
    	{
    		Global.mTracker.trackEvent("Title", "Click", "Title_Play", 1);
    		Global.mScene = Global.STAGE;
    		// Finishing returns control to MainActivity, whose onResume sees STAGE and starts the
    		// stage.
    		finish();
    	}

    	if (hitButton(mImageViewSetting, event) == true)
    	{
    		Global.mTracker.trackEvent("Title", "Click", "Title_Setting", 1);
    		Intent intent = new Intent(this, SettingActivity.class);
    		startActivity(intent);
    	}

    	if (hitButton(mImageViewMore, event) == true)
    	{
    		Global.mTracker.trackEvent("Title", "Click", "Title_More", 1);
    		Intent intent = new Intent(this, MoreActivity.class);
		    startActivity(intent);
    	}

    	if (hitButton(mImageViewAchieve, event) == true)
    	{
    		Global.mTracker.trackEvent("Title", "Click", "Title_Achieve", 1);
    		Intent intent = new Intent(this, AchieveActivity.class);
		    startActivity(intent);
    	}

    	if (hitButton(mImageViewRanking, event) == true)
    	{
    		Global.mTracker.trackEvent("Title", "Click", "Title_Ranking", 1);
    		Intent intent = new Intent(this, RankingActivity.class);
		    startActivity(intent);
    	}

    	if (hitButton(mImageViewRecord, event) == true)
    	{
    		Global.mTracker.trackEvent("Title", "Click", "Title_Record", 1);
    		Intent intent = new Intent(this, RecordActivity.class);
		    startActivity(intent);
    	}

    	return super.onTouchEvent(event);
    }

    //******************************************************************
    // 機能：ボタンタッチイベント
    // 引数：image  ボタンのイメージ
    //       event  タッチした座標
    // 戻値：ボタンが押されたか
    //******************************************************************
    public boolean hitButton(ImageView image, MotionEvent event)
    {
    	// Bounds are inclusive on every edge. Any event inside tints the button, a release inside
    	// clears the tint and reports a click, and an event outside clears the tint. Example: a
    	// 200x80 view at (40, 100) contains (100, 180) but not (100, 181).
    	boolean isClick = false;

    	int [] position = new int[2];
    	// Window coordinates, as the activity's touch event gives its getX/getY.
    	image.getLocationInWindow(position);
    	int top		= position[1];
    	int bottom	= position[1] + image.getHeight();
    	int right   = position[0] + image.getWidth();
    	int left	= position[0];

    	float x = event.getX();
    	float y = event.getY();

    	if (top <= y && bottom >= y && right >= x && left <= x)
    	{
    		// A half-transparent white tint marks the button as pressed while the finger is on it.
    		image.setColorFilter(Color.argb(125, 255, 255, 255));

    		if (event.getAction() == MotionEvent.ACTION_UP)
    		{
    			isClick = true;
    			// Color.alpha(0) is 0, a fully transparent colour, so the tint stops showing.
    			image.setColorFilter(Color.alpha(0));
    		}
    	}
    	else
    	{
    		image.setColorFilter(Color.alpha(0));
    	}

    	return isClick;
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
    			// The back key brings up a confirmation instead of leaving at once.
    			new AlertDialog.Builder(this)
        		.setIcon(R.drawable.icon)
        		.setTitle("Exit the app ?")
        		.setPositiveButton("OK", new DialogInterface.OnClickListener()
        		{
        			public void onClick(DialogInterface dialog, int whichButton)
        			{
        				// After OK, MainActivity's onResume sees END and finishes as well, closing
        				// the app.
        				Global.mScene = Global.END;
    	        		finish();
        			}
        		})
        		.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        		{
        			// Cancel only closes the dialog, leaving the title screen as it was.
        			public void onClick(DialogInterface dialog, int whichButton)
        			{
        			}
        		})
        		.show();
    			// Returning without calling super keeps the back press from its default handling,
    			// so the activity stays until OK is chosen.
    			return false;
    		}
    		break;
        }

        return super.dispatchKeyEvent(event);
	}
}
