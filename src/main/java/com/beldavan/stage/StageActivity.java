/*
 * Hosts one play of the stage: it builds the game surface and GameThread on the first window
 * focus, and turns touches and the back key into flags on that thread. The jump, slide and pause
 * flags (mJumpButton, mSlideButton, mPauseButton) are the shared state that the thread reads.
 * onWindowFocusChanged must run before any touch or key handler, because those handlers use
 * mGameThread and the button views it binds. Multi-touch input is tracked per pointer id, so a
 * button stays pressed while any finger remains on it. The first press of either button hides the
 * four hint views for the rest of the activity.
 */
package com.beldavan.stage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import java.util.Hashtable;
import java.util.Map;

/*
 * StageActivity
 *
 * GameThreadの管理を行う。
 * タッチイベントの通知を受け取るactivity
 */

public class StageActivity extends Activity{

	/**
	 * Focus changes many times during the activity's life, so this flag limits the setup in
	 * onWindowFocusChanged to the first one.
	 */
	public boolean mIsInit = false;

	public LinearLayout mGameWindow;

	public GameSurfaceView mGameSurfaceView; //ゲーム画面のsurface
	public GameThread mGameThread;

	public ImageView mImageViewPause;

	public ImageView mImageViewJumpButton;
	public ImageView mImageViewSlideButton;
	public TextView mTextViewJumpbutton;
	public TextView mTextViewSlidebutton;

	public LinearLayout mLinearLayoutJumpButton;
	public LinearLayout mLinearLayoutSlideButton;
	/**
	 * Maps each pointer id to the button layout it is holding. A button counts as pressed while
	 * any entry has it as its value. For example, with two fingers on jump, lifting one still
	 * leaves an entry, so mJumpButton stays true.
	 */
	private Map<Integer, LinearLayout> mEventIdMemory = new Hashtable<Integer,LinearLayout>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	// The hardware volume keys then change the music stream that the BGM plays on.
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.stage);

		Global.mIsGameOver = false;
		Global.mTracker.trackPageView("Stage");
		Global.setAdWhirlLayout(StageActivity.this);
	}

	public void onPause(){
		super.onPause();

		Global.mBgm.stop();

		// The game is always left paused when the activity goes to the background, so the else
		// branch never runs here. Before the first focus there is no game to pause yet.
		if(mGameThread == null){
			return;
		}
		mGameThread.mPauseButton = true;
		if(mGameThread.mPauseButton){
			mImageViewPause.setAlpha(128);
		}else{
			mImageViewPause.setAlpha(255);
		}
	}

	public void onResume(){
		super.onResume();

		// Music restarts only when the stored sound setting is ON, while onPause stops it in every
		// case.
		if(Global.mDatabaseAdapter.getSettingSound() == DatabaseConstants.ON){
			Global.mBgm.start();
		}
	}

	public void onWindowFocusChanged(boolean hasfocus){
		super.onWindowFocusChanged(hasfocus);

		// Setup waits for focus because the layout has real sizes by then; during onCreate,
		// getWidth and getHeight would still return 0.
		if(!mIsInit){
			mIsInit = true;

			//ここでゲームの初期化設定
			mGameWindow = (LinearLayout)findViewById(R.id.linearLayoutGameWindow);

			Global.initObject();
			mGameSurfaceView = new GameSurfaceView(this, mGameWindow);
			mGameWindow.addView(mGameSurfaceView);
			mGameThread = new GameThread(this, mGameSurfaceView);

			Global.mGameWindowWidth = mGameWindow.getWidth();
			Global.mGameWindowHeight = mGameWindow.getHeight();
			// Each rate is the ratio of the real window size to the reference size PARENT_WIDTH or
			// PARENT_HEIGHT, so it needs the sizes read just above.
			Global.mWidthRate = Global.mGameWindowWidth / Global.PARENT_WIDTH;
			Global.mHeightRate = Global.mGameWindowHeight / Global.PARENT_HEIGHT;

			mGameThread.start();

			//各ボタン類の関連づけ
			mImageViewPause = (ImageView)findViewById(R.id.imageViewPause);
			mLinearLayoutJumpButton = (LinearLayout)findViewById(R.id.linearLayoutJumpButton);
			mImageViewJumpButton = (ImageView)findViewById(R.id.imageViewJumpButton);
			// The hint images are dimmed to alpha 64 of 255 until the first button press hides
			// them.
			mImageViewJumpButton.setAlpha(64);
			mTextViewJumpbutton = (TextView)findViewById(R.id.textViewJumpButton);
			mLinearLayoutSlideButton = (LinearLayout)findViewById(R.id.linearLayoutSlideButton);
			mImageViewSlideButton = (ImageView)findViewById(R.id.imageViewSlideButton);
			mImageViewSlideButton.setAlpha(64);
			mTextViewSlidebutton = (TextView)findViewById(R.id.textViewSlideButton);
			// Published only once every view field above is bound.
			Global.mStageActivity = this;
		}
	}

	public boolean onTouchEvent(MotionEvent event){
		boolean isConsumed = false;

		// The ImageView overload of hitButton is true only on an ACTION_UP inside the icon, so
		// pause toggles when the finger is lifted, not when it presses.
		if(hitButton(mImageViewPause, event)){
			mGameThread.mPauseButton = !mGameThread.mPauseButton;
			if(mGameThread.mPauseButton){
				mImageViewPause.setAlpha(128);
			}else{
				mImageViewPause.setAlpha(255);
			}
		}

		// Button input is not processed while paused. The pause icon above is still handled then.
		if(mGameThread.mMode != GameThread.PAUSE){
			isConsumed = multiButton(event);
		}


		return isConsumed;
	}

	public boolean multiButton(MotionEvent event){
		boolean isConsumed = false;
	    int action = event.getAction();
	    int actionCode = action & MotionEvent.ACTION_MASK;
	    // The pointer index sits in the upper bits of the action. For example, a second finger
	    // going down gives actionIndex 1, and getPointerId turns that index into an id that stays
	    // fixed across later events.
	    int actionIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
	    int eventId = event.getPointerId(actionIndex);

	    float posX;
	    float posY;
	    switch(actionCode) {
		    case MotionEvent.ACTION_DOWN:
		    case MotionEvent.ACTION_POINTER_DOWN:{
				posX = event.getX(actionIndex);
				posY = event.getY(actionIndex);

				// checkTouchedButton also sets the thread's flag and hides the hints, so pressing
				// is a side effect of this lookup.
				LinearLayout button = checkTouchedButton(posX, posY);

				if(button != null){
					mEventIdMemory.put(eventId, button);
				}
		        break;
		    }
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_POINTER_UP:{
		    	// An up from a pointer that never landed on a button leaves every flag as it is.
		    	if(mEventIdMemory.containsKey(eventId)){
	    			LinearLayout button = mEventIdMemory.get(eventId);

					// The entry is removed before the containsValue checks, so the lifted pointer
					// does not count as still holding its own button.
					mEventIdMemory.remove(eventId);

					//スライドボタンだったら
					if(button == mLinearLayoutSlideButton){
						//他の指でタッチしてなければボタン離したことを通知
						if(!mEventIdMemory.containsValue(mLinearLayoutSlideButton)){
							mGameThread.mSlideButton = false;
						}

					//ジャンプボタンだったら
					}else if(button == mLinearLayoutJumpButton){
						//他の指でタッチしてなければジャンプボタン離したことを通知
						if(!mEventIdMemory.containsValue(mLinearLayoutJumpButton)){
							mGameThread.mJumpButton = false;
						}
					}
		    	}
		        break;
		    }
		    // A move event carries every pointer, so each one is checked. A finger that slides off
		    // its button releases it, and a finger with no entry that slides onto a button presses
		    // it. For example, moving from slide to jump removes the slide entry, clears
		    // mSlideButton if no other finger holds it, and then the second check records jump for
		    // the same pointer.
		    case MotionEvent.ACTION_MOVE:{
	    		int pointCount = event.getPointerCount();

	    		for(int i = 0; i < pointCount; i++){
		    		eventId = event.getPointerId(i);
		    		posX = event.getX(i);
		    		posY = event.getY(i);

		    		if(mEventIdMemory.containsKey(eventId)){
		    			LinearLayout button = mEventIdMemory.get(eventId);
		        		if(!isTouched(posX, posY, button)){
		        			mEventIdMemory.remove(eventId);

		        			//他の指で触れていなければボタンの状態を更新する
		        			if(!mEventIdMemory.containsValue(button)){

		        				//スライドボタンだったら
		        				if(button == mLinearLayoutSlideButton){
		    						mGameThread.mSlideButton = false;

		    					//ジャンプボタンだったら
		    					}else if(button == mLinearLayoutJumpButton){
		    						mGameThread.mJumpButton = false;
		    					}
		        			}
		        		}
		    		}

	        		//このイベントIDがボタンのIDとして記録されていない
					if(!mEventIdMemory.containsKey(eventId)){
						LinearLayout button = checkTouchedButton(posX, posY);

						if(button != null){
							mEventIdMemory.put(eventId, button);
						}
					}
	    		}
		        break;
		    }
		    case MotionEvent.ACTION_CANCEL:{
		    	// A cancelled gesture lets go of every button that it held.
		    	mEventIdMemory.clear();
		    	mGameThread.mSlideButton = false;
		    	mGameThread.mJumpButton = false;
		        break;
		    }
		    default:
		    	// Unhandled actions return false, so the system can pass them on.
		    	return isConsumed;
	    }

	    // Down, up, move and cancel events are reported as consumed even when no button was hit.
	    // Any other action falls through to the default case and returns false.
	    return true;
	}

	//1点のタッチがどのボタンに当たったかを調べる
	private LinearLayout checkTouchedButton(float posX, float posY){
		// Slide is tested before jump, so a point inside both areas counts as slide. The flag is
		// set only when no other pointer already holds the button, but the button is returned
		// whenever the point is inside it. Because the hint fields are set to null once hidden,
		// the null check makes the hiding happen only once.
		LinearLayout button = null;

		//スライドボタン
		if(isTouched(posX, posY,mLinearLayoutSlideButton)){
			if(!mEventIdMemory.containsValue(mLinearLayoutSlideButton)){
				mGameThread.mSlideButton = true;

				if(mImageViewJumpButton != null && mTextViewJumpbutton != null &&
					mImageViewSlideButton != null && mTextViewSlidebutton != null){
					mImageViewJumpButton.setVisibility(View.INVISIBLE);
					mTextViewJumpbutton.setVisibility(View.INVISIBLE);
					mImageViewJumpButton = null;
					mTextViewJumpbutton = null;
					mImageViewSlideButton.setVisibility(View.INVISIBLE);
					mTextViewSlidebutton.setVisibility(View.INVISIBLE);
					mImageViewSlideButton = null;
					mTextViewSlidebutton = null;
				}
			}

			button = mLinearLayoutSlideButton;
		}
		//ジャンプボタン
		else if(isTouched(posX, posY,mLinearLayoutJumpButton)){
			if(!mEventIdMemory.containsValue(mLinearLayoutJumpButton)){
				mGameThread.mJumpButton = true;

				if(mImageViewJumpButton != null && mTextViewJumpbutton != null &&
					mImageViewSlideButton != null && mTextViewSlidebutton != null){
					mImageViewJumpButton.setVisibility(View.INVISIBLE);
					mTextViewJumpbutton.setVisibility(View.INVISIBLE);
					mImageViewJumpButton = null;
					mTextViewJumpbutton = null;
					mImageViewSlideButton.setVisibility(View.INVISIBLE);
					mTextViewSlidebutton.setVisibility(View.INVISIBLE);
					mImageViewSlideButton = null;
					mTextViewSlidebutton = null;
				}
			}

			button = mLinearLayoutJumpButton;
		}

		return button;
	}

	//タッチされているか
	private boolean isTouched(float posX, float posY, LinearLayout button){
		// Bounds come from the button's position in the window, with every edge inclusive. For
		// example, a button at x 100 that is 50 wide accepts x from 100 through 150.
		int[] xy = new int[2];
		button.getLocationInWindow(xy);
		int top = xy[1];
		int bottom = xy[1] + button.getHeight();
		int right = xy[0] + button.getWidth();
		int left = xy[0];

		if(top <= posY && bottom >= posY && right >= posX && left <= posX){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * A single-pointer variant that reads only the event's first pointer. Each call sets jump and
	 * slide directly to the hit results, so a touch outside a button clears its flag. It also
	 * toggles pause through the same release rule as onTouchEvent.
	 */
	public void simpleButton(MotionEvent event){
		if(hitButton(mLinearLayoutJumpButton ,event)){
			mGameThread.mJumpButton = true;

			if(mImageViewJumpButton != null && mTextViewJumpbutton != null &&
				mImageViewSlideButton != null && mTextViewSlidebutton != null){
				mImageViewJumpButton.setVisibility(View.INVISIBLE);
				mTextViewJumpbutton.setVisibility(View.INVISIBLE);
				mImageViewJumpButton = null;
				mTextViewJumpbutton = null;
				mImageViewSlideButton.setVisibility(View.INVISIBLE);
				mTextViewSlidebutton.setVisibility(View.INVISIBLE);
				mImageViewSlideButton = null;
				mTextViewSlidebutton = null;
			}
		}else{
			mGameThread.mJumpButton = false;
		}

		if(hitButton(mLinearLayoutSlideButton ,event)){
			mGameThread.mSlideButton = true;

			if(mImageViewJumpButton != null && mTextViewJumpbutton != null &&
				mImageViewSlideButton != null && mTextViewSlidebutton != null){
				mImageViewJumpButton.setVisibility(View.INVISIBLE);
				mTextViewJumpbutton.setVisibility(View.INVISIBLE);
				mImageViewJumpButton = null;
				mTextViewJumpbutton = null;
				mImageViewSlideButton.setVisibility(View.INVISIBLE);
				mTextViewSlidebutton.setVisibility(View.INVISIBLE);
				mImageViewSlideButton = null;
				mTextViewSlidebutton = null;
			}
		}else{
			mGameThread.mSlideButton = false;
		}

		if(hitButton(mImageViewPause, event)){
			mGameThread.mPauseButton = !mGameThread.mPauseButton;
			if(mGameThread.mPauseButton){
				mImageViewPause.setAlpha(128);
			}else{
				mImageViewPause.setAlpha(255);
			}
		}
	}


	/**
	 * A hit needs the point inside the bounds. For the jump layout, any action except ACTION_UP
	 * counts, so a held move keeps it true. For any other layout, only ACTION_DOWN counts, so the
	 * slide layout is true only on the first touch.
	 */
	public boolean hitButton(LinearLayout button, MotionEvent event){
		int[] xy = new int[2];
		button.getLocationInWindow(xy);
		int top = xy[1];
		int bottom =xy[1] + button.getHeight();
		int right = xy[0] + button.getWidth();
		int left = xy[0];
		float x = event.getX();
		float y = event.getY();

		boolean flag = false;
		if(top <= y && bottom >= y && right >= x && left <= x){
			if(mLinearLayoutJumpButton == button){

				if(event.getAction() != MotionEvent.ACTION_UP){
					flag =  true;
				}else{
					flag = false;
				}
			}

			if(event.getAction() == MotionEvent.ACTION_DOWN){
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * While the finger is inside, the icon gets a translucent white tint. On ACTION_UP inside, the
	 * tint is removed and true is returned, and the tint is also removed whenever the touch is
	 * outside.
	 */
	public boolean hitButton(ImageView button, MotionEvent event){
		int[] xy = new int[2];
		button.getLocationInWindow(xy);
		int top = xy[1];
		int bottom =xy[1] + button.getHeight();
		int right = xy[0] + button.getWidth();
		int left = xy[0];
		float x = event.getX();
		float y = event.getY();

		boolean flag = false;
		if(top <= y && bottom >= y && right >= x && left <= x){
			// Color.argb(125, 255, 255, 255) is white at about half alpha.
			button.setColorFilter(Color.argb(125, 255, 255, 255));

			if(event.getAction() == MotionEvent.ACTION_UP){
				flag = true;
				// Color.alpha(0) evaluates to 0, a fully transparent color, which removes the
				// tint.
				button.setColorFilter(Color.alpha(0));
			}
		}else{
			button.setColorFilter(Color.alpha(0));
		}

		return flag;
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press forces pause and asks before exiting. Because it returns without calling
		// super, the default back handling never finishes the activity on its own.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
		    switch (event.getKeyCode()) {
		    	case KeyEvent.KEYCODE_BACK:
					mGameThread.mPauseButton = true;
		    		if(mGameThread.mPauseButton){
						mImageViewPause.setAlpha(128);
					}else{
						mImageViewPause.setAlpha(255);
					}

		    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.icon)
					.setTitle("Exit the game ?")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// The scene is reset to the title before finishing the activity.
							Global.mScene = Global.TITLE;
							StageActivity.this.finish();
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					})
					.show();
					// Only this OK button ends the stage; Cancel leaves the game paused.
					return false;
		    }
		}

		return super.dispatchKeyEvent(event);
    }

	public void onDestroy(){
		super.onDestroy();

		// The game thread is cancelled before its references are dropped, if focus ever started it.
		if(mGameThread != null){
			mGameThread.cancel();
		}
		// Both references are dropped so no later call reaches a finished thread or surface.
		mGameSurfaceView = null;
		mGameThread = null;
	}
}
