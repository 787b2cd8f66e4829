/*
 * Shows the player's stored statistics, read once in onCreate from Global.mDatabaseAdapter into
 * TextViews, with a seconds total split into hours, minutes and seconds. Touches that reach the
 * activity are tested against two image buttons. Back finishes the screen and More opens
 * MoreActivity, and each logs a click to Global.mTracker. The Back key sets Global.mScene to the
 * title scene before default handling closes the screen. Music stops in onPause and restarts in
 * onResume when sound is ON.
 */
package com.beldavan.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.more.MoreActivity;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

public class RecordActivity extends Activity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
//画面を常時点灯させる
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Must precede the findViewById calls below, which search only this layout.
		setContentView(R.layout.record);//記録画面レイアウトセット

//===============================================================
		//AdWhirl
		Global.setAdWhirlLayout(this);
//===============================================================

//================================================================================
//Google Analytics
		//画面名を記録
		Global.mTracker.trackPageView("Record");
//================================================================================
//=====================================================================//
//１．DBから記録データをTextViewに設定して行く
		//---------------------------------------------------------//
		
		TextView v;
		v = (TextView)findViewById(R.id.textViewHighestScore);
		// Number and unit are joined by plain string concatenation, with no space or formatting.
		v.setText(Global.mDatabaseAdapter.getHighestScore()+"m");	
		
		v = (TextView)findViewById(R.id.textViewTotalScore);
		v.setText(Global.mDatabaseAdapter.getTotalScore()+"m");	
		
		v = (TextView)findViewById(R.id.textViewTotalPlay);
		v.setText(Global.mDatabaseAdapter.getTotalPlay()+"times");	
		
		// Integer division splits the total: 3725 s gives sec 3725%60 = 5, min (3725/60)%60 = 2
		// and hour 3725/3600 = 1.
		int time=Global.mDatabaseAdapter.getTotalPlayTime();//秒を時間・分・秒に分ける
		int sec=time%60;
		int min=(time/60)%60;
		int hour=(time/3600);
		v = (TextView)findViewById(R.id.textViewTotalPlayTime);
		// Parts are not zero-padded, so 3725 s shows as "1:2:5". Hours are not wrapped and can
		// pass 24.
		v.setText(hour+":"+min+":"+sec);
		
		v = (TextView)findViewById(R.id.textViewMaxJump);
		v.setText(Global.mDatabaseAdapter.getMaxJump()+"times");	
		
		v = (TextView)findViewById(R.id.textViewJumpCount);
		v.setText(Global.mDatabaseAdapter.getJumpCount()+"times");		
		
		
		v = (TextView)findViewById(R.id.textViewConsecutivePlayMax);
		v.setText(Global.mDatabaseAdapter.getConsecutivePlayMax()+"times");	
		
		v = (TextView)findViewById(R.id.textViewConsecutivePlayCurrent);
		v.setText(Global.mDatabaseAdapter.getConsecutivePlayCurrent()+"times");	
		
	}


    public void onPause () {
            super.onPause();
			// When More opens, this onPause runs before MoreActivity's onResume, which restarts
			// the music if sound is ON.
			Global.mBgm.stop();
        	
        }
    
    public void onResume()
    {
        super.onResume();
//        Setting画面でのBGMもしくは音のON/OFF設定を反映
		if(Global.mDatabaseAdapter.getSettingSound()==DatabaseConstants.ON){
			// The setting is read on every return, so a change made on the Setting screen applies
			// here.
			if(!Global.mBgm.mBgm.isPlaying()) Global.mBgm.start();
		}
    }
 
        
	/**
	 * Both buttons are tested on every event, so a button the finger has left loses its highlight.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		final ImageView imageViewBack=(ImageView)this.findViewById(R.id.imageViewBack);
		
		// hitButton is true only for ACTION_UP inside the image, so the screen closes on release,
		// not on press.
		if(hitButton(imageViewBack, event))
		{
            Global.mTracker.trackEvent("Record", "Click", "Record_Back", 1);
			this.finish();
		}
		
		
		final ImageView imageViewMore=(ImageView)this.findViewById(R.id.imageViewMore);
		
		if(hitButton(imageViewMore, event))
		{
            Global.mTracker.trackEvent("Record", "Click", "Record_More", 1);
	        Intent intent2 = new Intent(this, MoreActivity.class);
	        startActivity(intent2);		
		}

		
		return super.onTouchEvent(event);			
	}

	/**
	 * Highlights the image while the touch lies inside its window rectangle, edges included.
	 * Returns true only on ACTION_UP inside it, and then clears the filter. A touch outside also
	 * clears the highlight.
	 */
	public boolean hitButton(final ImageView image,final MotionEvent event)
	{
		boolean judge=false;
		
		final int location[]=new int[2];
		
		image.getLocationInWindow(location);
		
		final int positionY1=location[1];
		// A view at (20, 100) sized 80x50 accepts x from 20 to 100 and y from 100 to 150.
		final int positionY2=location[1]+image.getHeight();
		
		final int positionX2=location[0]+image.getWidth();
		final int positionX1=location[0];
		
		final float touchX=event.getX();
		final float touchY=event.getY();
		
		if(positionY1<=touchY&&positionY2>=touchY&&positionX2>=touchX&&positionX1<=touchX)
		{
			// Alpha 125 of 255 lays a translucent white tint over the image while it is touched.
			image.setColorFilter(Color.argb(125, 255, 255, 255));
			
			if(event.getAction()==MotionEvent.ACTION_UP)
			{
				judge=true;
				// Color.red(0) evaluates to 0, a fully transparent filter colour.
				image.setColorFilter(Color.red(0));
			}			
		}
		else
		{
			image.setColorFilter(Color.red(0));

		}
		
		return judge;
	}

	
    public boolean dispatchKeyEvent(KeyEvent event)
   {
       // Only Back on key-down is acted on. Every key event is still passed to super at the end.
       switch (event.getAction()) {
       case KeyEvent.ACTION_DOWN:  // キーを押した時 
           switch ( event.getKeyCode() ) {
           	case KeyEvent.KEYCODE_BACK:
	               // The title scene is set only on key-down. The event still reaches super below,
	               // so Back keeps its default handling and this screen closes.
	               Global.mScene = Global.TITLE;//タイトルへ
	               break ;
	               
           }
           break;
       case KeyEvent.ACTION_UP:    // キーを離した時 
           break;
       default:
    	   break;
       }
       return super.dispatchKeyEvent(event);

   }    
}
