/*
 * Holds one game entity's state (position, size, speed, image, colour, text, and jump and slide
 * counters) in public fields that managers write directly. draw paints the entity onto a Graphics
 * canvas, and mDrawType picks how. The constructor sets the defaults: active, alpha 255, filled,
 * IMAGE draw type and empty text.
 */
package com.beldavan.stage;

import android.graphics.drawable.Drawable;

public class BaseObject {
	public static final int IMAGE = 0;
	public static final int SQUARE = 1;
	public static final int BLOCK = 2;
	public static final int TEXT = 3;

	public boolean mIsActive; // アクティブ
	public int mMode; // 基本モード
	public float mX, mY, mOldX, mOldY;
	public float mW;
	public float mH; // 座標(X,Y):width,height 描画タイプにより中心または左上
	public float mXSpeed, mYSpeed; // XY移動スピード
	public Drawable mImage; // 画像
	public int mAlpha; // 透明度
	public int mColor; // 色
	public boolean mIsFill; // fill or stroke
	public boolean mIsInit; // 初回になにか処理を行うフラッグ
	public int mJumpCount; // ジャンプカウンター
	public int mSlideCount; // スライドカウンター
	public int mSlideTime; // スライド時間
	public Drawable[] mAnimationImage; // アニメーション
	public int mAnimationMode; // アニメーション
	public int mTextColor; // テキスト色
	public int mTextSize; // テキストサイズ
	public String mTextString; // テキストストリング
	/**
	 * Selects the branch in draw; mMode is a separate field and draw never reads it.
	 */
	public int mDrawType;

	// コンストラクタ
	public BaseObject() {
		mIsActive = true;
		mMode = IMAGE;
		mX = 0.0f;
		mY = 0.0f;
		mOldX = 0.0f;
		mOldY = 0.0f;
		mW = 0.0f;
		mH = 0.0f;
		mXSpeed = 0.0f;
		mYSpeed = 0.0f;
		mAlpha = 255;
		mColor = 0;
		mIsFill = true;
		mIsInit = false;
		mJumpCount = 0;
		mSlideCount = 0;
		mSlideTime = 0;
		mTextColor = 0;
		mTextSize = 0;
		mTextString = "";
		mDrawType = IMAGE;
	} // end BaseObject

	// 更新
	public void update() {
	} // end update

	// 描画 off screenに対して
	public void draw(Graphics graphics) {

		// Without a Graphics nothing is drawn.
		if (graphics != null) {
			// IMAGE centres the drawable on mX,mY. SQUARE and BLOCK anchor at the top-left. TEXT
			// passes mX,mY to drawString. Any other value draws nothing.
			switch (mDrawType) {
			case IMAGE:
				if (mImage != null) {
					// setBounds takes edges, not a size: with mX=100 and mW=40 the image spans 80
					// to 120.
					int x = (int) (mX - mW / 2);
					int y = (int) (mY - mH / 2);
					int w = (int) (mX - mW / 2 + mW);
					int h = (int) (mY - mH / 2 + mH);
					mImage.setBounds(x, y, w, h);
					mImage.draw(graphics.mCanvas);
				}
				break;
			case SQUARE:
				int x = (int) mX;
				int y = (int) mY;
				int w = (int) mW;
				int h = (int) mH;
				graphics.drawSquare(x, y, w, h, mColor, mIsFill);
				break;
			case BLOCK:
				if (mImage != null) {
					int x2 = (int) mX;
					int y2 = (int) mY;
					// Right and bottom edges for setBounds: mX=100 and mW=40 cover 100 to 140.
					int w2 = (int) (mX + mW);
					int h2 = (int) (mY + mH);
					mImage.setBounds(x2, y2, w2, h2);
					mImage.draw(graphics.mCanvas);
				}
				break;
			case TEXT:
				graphics.drawString(mTextString, (int) mX, (int) mY, mTextSize,
						mTextColor);
				break;
			}
		}

	} // end draw

} // end BaseObject
