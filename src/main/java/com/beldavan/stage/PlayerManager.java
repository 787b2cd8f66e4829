/*
 * Builds the player sprite in the shared Global.mObject table and then advances it once per update
 * call. update first picks a mode from the jump and slide button flags, then applies gravity,
 * snaps the player onto the ground object, tests the block objects for a hit and finally picks the
 * animation frame. The player's mY serves as its vertical centre, so the ground and block tests
 * measure from it by fractions of mH and mW. The buttons are public fields that other code sets
 * before calling update.
 */
package com.beldavan.stage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

public class PlayerManager {
	/**
	 * Fraction used to shrink the player's box for ground and block contact; several checks apply
	 * it twice, giving a quarter of the size.
	 */
	public final static float HIT_RATE = 0.5f;

	public final static int RUN = 0;
	public final static int JUMP = 1;
	public final static int SLIDE = 2;
	public final static int DOWN = 3;

	// 画像IndexNo
	public final static int RUN_1 = 0;
	public final static int RUN_2 = 1;
	public final static int JUMP_1 = 2;
	public final static int SLIDE_1 = 3;

	public final static int IMAGE_MAX = 4;

	/**
	 * Scaled by mHeightRate in the constructor, so with a rate of 2 gravity becomes 6 per frame.
	 */
	public float mGravity = 3.0f;	//重力
	public int mJumpLimit = 1;		//ジャンプ可能回数
	public int mJumpCount = 0;		//ジャンプ回数
	public float mJumpPower = -80.0f;	//ジャンプ力
	public long mLastAnimationTime;	//アニメーション
	/**
	 * Multiplies gravity each frame: 0.1 while the jump button is held and 1 otherwise, so holding
	 * jump makes the player fall ten times more slowly.
	 */
	public float mJumpTime = -0.9f;

	public BaseObject mPlayer;
	Context mContext;

	public int mChangeAnimationSpeed = 130;

	public boolean mJumpButton = false;
	public boolean mSlideButton = false;

	public PlayerManager(Context context){
		mContext = context;

		Resources r = context.getResources();
		// The object is stored in the shared table so other code reading Global.mObject sees the
		// same player instance that update later moves.
		Global.mObject[Global.PLAYER] = new BaseObject();
		Global.mObject[Global.PLAYER].mAnimationImage = new Drawable[IMAGE_MAX];
		Global.mObject[Global.PLAYER].mAnimationImage[RUN_1] = r.getDrawable(R.drawable.chara1_1);
		Global.mObject[Global.PLAYER].mAnimationImage[RUN_2] = r.getDrawable(R.drawable.chara1_2);
		Global.mObject[Global.PLAYER].mAnimationImage[JUMP_1] = r.getDrawable(R.drawable.chara2_1);
		Global.mObject[Global.PLAYER].mAnimationImage[SLIDE_1] = r.getDrawable(R.drawable.chara3_1);
		Global.mObject[Global.PLAYER].mImage = Global.mObject[Global.PLAYER].mAnimationImage[RUN_1];
		Global.mObject[Global.PLAYER].mW = Global.mWidthRate  * 50.0f;
		Global.mObject[Global.PLAYER].mH = Global.mHeightRate  * 50.0f;
		// Places the player at 20% of the window width, so an 800-wide window gives x = 160.
		Global.mObject[Global.PLAYER].mX = (Global.mGameWindowWidth / 100f) * 20f;
		// Centres the player vertically; with a window height of 480 and mH of 50, mY becomes 215.
		Global.mObject[Global.PLAYER].mY = Global.mGameWindowHeight * 0.5f - Global.mObject[Global.PLAYER].mH * 0.5f;
		// The old position starts equal to the current one so the first frame has no apparent
		// movement.
		Global.mObject[Global.PLAYER].mOldX = Global.mObject[Global.PLAYER].mX;
		Global.mObject[Global.PLAYER].mOldY = Global.mObject[Global.PLAYER].mY;

		mGravity *= Global.mHeightRate;
		mJumpPower  *= Global.mHeightRate;
	}

	/**
	 * The mode is recomputed from the buttons on every call, so DOWN set by a block hit lasts only
	 * until the next call.
	 */
	public void update(){
		if(Global.mObject[Global.PLAYER] != null){
			mPlayer = Global.mObject[Global.PLAYER];
			if(mSlideButton == true){
				mPlayer.mMode = SLIDE;
			}
			else{
				mPlayer.mMode = RUN;
				if(mJumpButton == true){
					// Any frame with the button held lowers gravity, even when no jump is allowed.
					mJumpTime =0.1f;
					// The player's own counter rises on every held frame and resets only on the
					// ground with the button released, so with mJumpLimit 1 holding the button
					// gives one jump, not one jump per frame.
					if(mPlayer.mJumpCount <  mJumpLimit){
						mPlayer.mMode = JUMP;
						// The jump is an instant upward shift of mJumpPower (-80 × mHeightRate),
						// not a velocity; the fall speed is left as it was.
						mPlayer.mY += mJumpPower;
						mJumpCount ++;
						mPlayer.mSlideCount = 0;
					}
					mPlayer.mJumpCount ++;
				}
				else{
					mJumpTime =1f;
				}
			}

			// Only a default branch exists, so every mode goes through the same gravity, ground,
			// block and animation steps in this order.
			switch(mPlayer.mMode){
			default :
				mPlayer.mYSpeed += mGravity * mJumpTime;
				mPlayer.mY += mPlayer.mYSpeed;
				hitGround();
				// A block hit sets DOWN after the ground check, so animation() in the same call
				// shows the RUN_1 frame.
				if(hitBlock() == true){
					mPlayer.mMode = DOWN;
				}
				animation();
				break;
			}
		}
	}

	/**
	 * Frames change only when the interval has passed since the last change; the interval is 130
	 * ms, or 52 ms (130 × 0.4) while jump is held.
	 */
	public void animation(){
		long nowTime = Global.mNowTime;
		long timeout = nowTime - mLastAnimationTime;

		float speedRate = 1f;
		if(mJumpButton == true){
			speedRate = 0.4f;
		}

		if(mChangeAnimationSpeed * speedRate <= timeout){
			mLastAnimationTime = nowTime;
			if(mPlayer.mMode == RUN){
				if(mPlayer.mAnimationMode == RUN_1){
					mPlayer.mAnimationMode = RUN_2;
				}
				else if(mPlayer.mAnimationMode == RUN_2){
					mPlayer.mAnimationMode = RUN_1;
				}
				else{
					mPlayer.mAnimationMode = RUN_1;
				}
			}
			else if(mPlayer.mMode == JUMP){
				mPlayer.mAnimationMode = JUMP_1;
			}
			else if(mPlayer.mMode == SLIDE){
				mPlayer.mAnimationMode = SLIDE_1;
			}
			else{//DOWN
				mPlayer.mAnimationMode = RUN_1;
			}
			mPlayer.mImage = mPlayer.mAnimationImage[mPlayer.mAnimationMode];
		}
	}

	public boolean hitGround(){
		BaseObject ground;
		ground = Global.mObject[Global.GROUND];

		if(ground == null){
			return false;
		}
		else if(ground.mY < mPlayer.mY + mPlayer.mH * HIT_RATE){
			mPlayer.mY = ground.mY - mPlayer.mH * HIT_RATE;
			mPlayer.mYSpeed = 0;
			if(mPlayer.mMode == JUMP){
				mPlayer.mAnimationMode = RUN_1;
				mPlayer.mImage = mPlayer.mAnimationImage[mPlayer.mAnimationMode];
				mPlayer.mMode = RUN;
			}
			else if(mPlayer.mMode == SLIDE){
				//Do not change
			}
			else{
				mPlayer.mMode = RUN;
			}

			// Clearing the jump count only after release means the player must let go of the
			// button before jumping again.
			if(mJumpButton == false){
				mPlayer.mJumpCount = 0;
			}
		}
		mPlayer.mOldY = mPlayer.mY;
		return false;
	}

	/**
	 * The player's box is half height above mY and a quarter height below it, and a quarter width
	 * to each side. Sliding raises the top to mY + 1, so a slide can pass under a block that would
	 * stop a runner. Edges that only touch count as a hit.
	 */
	public boolean hitBlock(){
		if(Global.mObject[Global.PLAYER] == null){
			return false;
		}

		float top;
		float bottom;
		float rightside;
		float leftside;

		if(Global.mObject[Global.PLAYER].mMode  == SLIDE){
			top  = Global.mObject[Global.PLAYER].mY + 1;
		}
		else{
			top = Global.mObject[Global.PLAYER].mY - Global.mObject[Global.PLAYER].mH * HIT_RATE;
		}
		bottom = Global.mObject[Global.PLAYER].mY + Global.mObject[Global.PLAYER].mH * HIT_RATE * HIT_RATE;
		rightside = Global.mObject[Global.PLAYER].mX + Global.mObject[Global.PLAYER].mW * HIT_RATE * HIT_RATE;
		leftside = Global.mObject[Global.PLAYER].mX - Global.mObject[Global.PLAYER].mW * HIT_RATE * HIT_RATE;

		float topBlock;
		float bottomBlock;
		float rightsideBlock;
		float leftsideBlock;

		//ブロックとの当たり判定
		for(int i = Global.BLOCK_START; i <= Global.BLOCK_END; i++){
			if(Global.mObject[i] == null){
				continue;
			}
			// Blocks are measured from their top-left corner, unlike the player, whose box is
			// measured around mX and mY.
			topBlock = Global.mObject[i].mY;
			bottomBlock = Global.mObject[i].mY + Global.mObject[i].mH;
			rightsideBlock = Global.mObject[i].mX + Global.mObject[i].mW;
			leftsideBlock = Global.mObject[i].mX;

			if(leftside <= rightsideBlock && rightside >= leftsideBlock && bottom >= topBlock && top <= bottomBlock){
				return true;
			}
		}
		return false;
	}
}
