/*
 * Hosts the game's drawing surface. The constructor fixes the surface to the parent view group's
 * current size and wraps the holder in a Graphics helper. Each draw call renders one frame: it
 * locks the canvas, fills the game window white, draws every non-null Global.mObject entry, then
 * posts.
 */
package com.beldavan.stage;

import android.content.Context;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.beldavan.stickmandeluxe.Global;

public class GameSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	public SurfaceHolder mSurfaceHolder;
	public boolean mCancel = false; // スレッドキャンセル
	public Graphics mGraphics;

	public GameSurfaceView(Context context, ViewGroup viewgroup) {
		super(context);

		// サーフェイス作成
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		// サーフェイスサイズ設定
		mSurfaceHolder.setFixedSize(viewgroup.getWidth(),
				viewgroup.getHeight());

		// グラフィックス作成
		mGraphics = new Graphics(mSurfaceHolder, context);

	} // end GameSurfaceView

	public void draw(){
		if( mGraphics != null ){
			mGraphics.lock();
			// lockCanvas returns null when the surface is not ready, so the frame is skipped;
			// unlock then does nothing.
			if( mGraphics.mCanvas != null ){
				// 塗りつぶし
				mGraphics.drawSquare( 0, 0, (int)Global.mGameWindowWidth,
						(int)Global.mGameWindowHeight, Color.WHITE, true );

				// 全オブジェクト描画
				for( int i = 0; i < Global.MAX; i++ ){
					if( Global.mObject[i] != null ) {
						Global.mObject[i].draw(mGraphics);
					}
				} // end for i
			}
			mGraphics.unlock();
		}
	} // end draw
	
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

} // end class GameSurfaceView
