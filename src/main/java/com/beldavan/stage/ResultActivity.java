/*
 * Shows the end-of-round result screen over the stage: score, an optional record line and a title
 * chosen by country. On a new record it shows a spinner, waits one second on a worker thread, then
 * sends the score to a ranking server from the main thread through the handler. The retry and back
 * buttons and the back key set Global.mScene and finish both this activity and the stage activity.
 * Background music stops on pause and restarts on resume when the sound setting is on.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Runnable is implemented for the one-second delay thread started by setWait.
 */
public class ResultActivity  extends Activity implements View.OnTouchListener, Runnable {
	public static final int RETRY = 0;
	public static final int BACK = 1;

	public String mPlayerName;

	ImageView mImageViewRetry;
	ImageView mImageViewBack;

	boolean mHit = false;

	/**
	 * Static, so the dialog shown by setWait stays reachable from the handler, which dismisses it
	 * and clears it to null after the send.
	 */
	private static  ProgressDialog waitDialog;




	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.result);

        mImageViewRetry = (ImageView) findViewById(R.id.imageViewRetry);
        mImageViewBack = (ImageView) findViewById(R.id.imageViewBack);

        mImageViewRetry.setOnTouchListener(this);
        // The tag holds the button id as a string; onTouch parses it back to choose RETRY or BACK.
        mImageViewRetry.setTag(String.valueOf(RETRY));
        mImageViewBack.setOnTouchListener(this);
        mImageViewBack.setTag(String.valueOf(BACK));

        String newRecord = "";

        // Only a new overall or daily record starts a score submission; for a normal result the
        // record message stays empty.
        switch(Global.mNewRecord){
		case Global.NEW_RECORD:{
			newRecord = "New record!!";
			setWait();
			break;
		}
		case Global.TODAY_RECORD:{
			newRecord = "Tday's new record!!";
			setWait();
			break;
		}
		default: break;
		}
        // The flag is reset straight away so that creating the screen again does not submit the
        // same score twice.
        Global.mNewRecord = Global.NORMAL_RECORD;
        //––––––––––––––––––––––––––––––––––
        //タイトル文字列設定
        //––––––––––––––––––––––––––––––––––
        Configuration cf = this.getResources().getConfiguration();
        Locale locale = cf.locale;
        String language = locale.getCountry();
        // The test uses the locale's country code, not its language, so only a JP country gets the
        // Japanese title.
        if(language.equalsIgnoreCase("JP")){
        	TextView textViewTitle = (TextView)findViewById(R.id.textViewTitle);
        	textViewTitle.setText("結果発表");
        }
        else{
        	TextView textViewTitle = (TextView)findViewById(R.id.textViewTitle);
        	textViewTitle.setText("Result");
        }


        //––––––––––––––––––––––––––––––––––
        //Newレコード部の表示・非表示設定
        //––––––––––––––––––––––––––––––––––
        if(newRecord.equalsIgnoreCase("")){
        	for(int i = 0; i < ((LinearLayout)findViewById(R.id.linearLayoutAll)).getChildCount(); i++){
        		if(((LinearLayout)findViewById(R.id.linearLayoutAll)).getChildAt(i).getId() == R.id.linearLayoutRecord){
        			((LinearLayout)findViewById(R.id.linearLayoutAll)).removeViewAt(i);
        			break;
        		}
        	}
        }
        else{
        	TextView textViewRecord = (TextView)findViewById(R.id.textViewRecord);
        	textViewRecord.setText(newRecord);
        }

        //––––––––––––––––––––––––––––––––––
        //スコア文字列設定
        //––––––––––––––––––––––––––––––––––
        TextView textViewScore = (TextView)findViewById(R.id.textViewScore);
        textViewScore.setText(String.valueOf(Global.mDatabaseAdapter.getNewScore()) + "m");

        //––––––––––––––––––––––––––––––––––
        //不透明色設定
        //––––––––––––––––––––––––––––––––––
		LinearLayout linearLayoutMainParent = (LinearLayout)findViewById(R.id.linearLayoutMainParent);
		// Alpha 128 makes the black background about half transparent, so the stage underneath
		// stays visible.
		linearLayoutMainParent.setBackgroundColor(Color.argb(128, 0, 0, 0));	//不透明色設定
	}

	public void onPause(){
		super.onPause();
		Global.mBgm.stop();
	}

	public void onResume(){
		super.onResume();

		if(Global.mDatabaseAdapter.getSettingSound() == DatabaseConstants.ON){
			if(!Global.mBgm.mBgm.isPlaying()){
				Global.mBgm.start();
			}
		}
	}


	/**
	 * Returning true for every event keeps the view receiving the move and up events that
	 * hitButton needs to detect a release.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		int button = Integer.parseInt((String)v.getTag());

		switch (button){
		case RETRY:{
			if(hitButton(mImageViewRetry, event) == true){
				Global.mTracker.trackEvent("Round", "Click", "Result_Retry", 1);
				// The scene is set before both activities finish so that code reading
				// Global.mScene knows where to go next.
				Global.mScene = Global.STAGE;
				finish();
				Global.mStageActivity.finish();
			}
			break;
		}
		case BACK:{
			if(hitButton(mImageViewBack, event)==true){
				Global.mTracker.trackEvent("Round", "Click", "Result_Back", 1);
				Global.mScene = Global.TITLE;
				finish();
				Global.mStageActivity.finish();
			}
			break;
		}
		}
		return true;
	}

	/**
	 * Touch coordinates come relative to the view, so adding the view's screen position puts them
	 * in the same frame as its bounds. The button is tinted while a finger is inside it; returns
	 * true only on ACTION_UP inside the bounds, and leaving the bounds clears the tint.
	 */
	public boolean hitButton(ImageView image,  MotionEvent event){
		if(image == null){
			return false;
		}
		int location[] = new int[2];
		image.getLocationOnScreen(location);
		int top = location[1];
		int bottom = location[1] + image.getHeight();
		int rightside = location[0] + image.getWidth();
		int leftside = location[0];
		float x = event.getX() + location[0];
		float y = event.getY() + location[1];

		image.setColorFilter(Color.argb(125, 255, 255, 255));	//透明度高い
		if(top <= y && bottom >= y && rightside >= x && leftside <= x){
			image.setColorFilter(Color.argb(125, 255, 255, 255));	//透明度高い
			if(event.getAction()==MotionEvent.ACTION_UP){
				// Color.red(0) yields 0, which is passed as the filter colour the existing comment
				// calls a reset.
				image.setColorFilter(Color.red(0));	//元に戻す
				return true;
			}
		}
		else{
			image.setColorFilter(Color.red(0));	//元に戻す
			return false;
		}
		return false;
	}

	public boolean dispatchKeyEvent(KeyEvent event){
		// Reacts to every back-key event passed through here, then still passes it to the
		// superclass.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
			Global.mScene = Global.TITLE;
			finish();
			Global.mStageActivity.finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The handler is created when the activity is constructed, so handleMessage, and with it
	 * insert, runs on the main thread. The spinner stays up until insert returns.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			insert();
			waitDialog.dismiss();
			waitDialog  =  null;
	    }
	};

	private Thread thread;

	private void setWait() {
		waitDialog  =  new ProgressDialog(this);
		waitDialog.setMessage("Loading...");
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.show();

		thread = new Thread(this);
		thread.start();

	}

	/**
	 * The one-second sleep only delays the send; an interrupt ends the wait early and the message
	 * is still sent.
	 */
	public void run() {
		try  {
			Thread.sleep(1000);
		} catch(InterruptedException e)  {
		}
		handler.sendEmptyMessage(0);
	}

	/**
	 * Posts the player name, score, country code, device id and a fixed level of 0 as form fields.
	 * The score is the SCORE_POINT column of the first row of the new-score cursor. A failed post
	 * only shows an alert dialog and is not retried.
	 */
	public void insert(){

		TelephonyManager tel = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

		// The server's address is the system property ranking.server, read at each send.
		RestWebServiceClient client =  new  RestWebServiceClient( System.getProperty("ranking.server", "http://203.0.113.10:8080") + "/stickmandeluxeweb/submit_point.rs" );
		List<NameValuePair> post =  new  ArrayList<NameValuePair>();		// 引数のリストを生成
		String userName = Global.mDatabaseAdapter.getPlayerName();
		Cursor cursor = Global.mDatabaseAdapter.getNewScoreParam();
		cursor.moveToFirst();
		String userPoint = cursor.getString(DatabaseConstants.SCORE_POINT);
		cursor.close();
		// An empty stored name is sent as Global.DEFAULT_NAME instead.
		if(userName.equalsIgnoreCase("")){
			userName = Global.DEFAULT_NAME;
		}

		post.add( new  BasicNameValuePair( "user_name" , userName));// 引数を追加（キー，値）
		post.add( new  BasicNameValuePair( "user_point" , userPoint));// 引数を追加（キー，値）
		post.add( new  BasicNameValuePair( "country_code" , getResources().getConfiguration().locale.getCountry()));// 引数を追加（キー，値）
		post.add( new  BasicNameValuePair( "device_id" , tel.getDeviceId()));// 引数を追加（キー，値）
		post.add( new  BasicNameValuePair( "user_level" , "0"));// 引数を追加（キー，値）
		try {
			client.webPost( "" , post);// Webアクセスの実行
		} catch (Exception ex) {
			//ダイアログ表示
			showDialog("Failure", "Transmission failure");
		}
	}

	public void showDialog(String title, String message){
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton("OK", null);
		ad.show();
	}
}
