/*
 * Wraps a SurfaceHolder and one shared Paint to draw text and rectangles onto mCanvas. mCanvas is
 * only usable between lock and unlock, so callers lock, draw, then unlock to post the frame.
 * Style, colour and text size stay set on the shared Paint, so they carry into later draw calls.
 * The class also reads the default display size and its ratio to a 480x854 reference.
 */
package com.beldavan.stage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class Graphics extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public SurfaceHolder mHolder;
	public Context mContext;

	public Paint mPaint;

	// Display 
	public int disp_width;
	public int disp_height;
	public float ratio_width;
	public float ratio_height;

	public static final float XPERIA_WIDTH = 480F;
	public static final float XPERIA_HEIGHT = 854F;

	public Canvas mCanvas;

	public Graphics( SurfaceHolder holder, Context context )
	{
		super( context );

		mContext = context;
		mHolder = holder;

		mPaint = new Paint();
		mPaint.setAntiAlias( true );

		getDisplaySize();
		getDisplayRatio();
	} // end Graphics()

	public void getDisplaySize()
	{
		Display disp = ((WindowManager)mContext.getSystemService( Context.WINDOW_SERVICE )).getDefaultDisplay();
		disp_width = disp.getWidth();
		disp_height = disp.getHeight();
	} // end getDisplaySize

	public void getDisplayRatio()
	{
		getDisplaySize();
		// A 720x1280 display gives ratios of 1.5 and about 1.499.
		ratio_width = disp_width / XPERIA_WIDTH;
		ratio_height  = disp_height / XPERIA_HEIGHT;

	} // end getDisplayRatio

	public void drawString( final String str, final int x, final int y, final int size, final int color )
	{
		mPaint.setTextSize( size );
		mPaint.setColor( color );
		// The text baseline sits at y, and the fill or stroke style is whatever a previous call
		// left on the Paint.
		mCanvas.drawText( str, x, y, mPaint );
	} // end drawString

	public void drawSquare( int x, int y, int w, int h, int color, boolean isFill )
	{
		// Draws nothing until lock has supplied a canvas.
		if( mPaint != null && mCanvas != null ){
		if( isFill ){
			 mPaint.setStyle( Paint.Style.FILL );
		}else{
			mPaint.setStyle( Paint.Style.STROKE );
		} // end if
		mPaint.setColor( color );
		// w and h are sizes, so the right and bottom edges are x+w and y+h.
		mCanvas.drawRect( new RectF( x,y,x + w ,y + h ), mPaint );
		}
	} // end drawSquare

	public void drawRoundedSquare( int x, int y, int w, int h, float r, int bgColor, boolean isFill  )
	{
		if( isFill ){
			 mPaint.setStyle( Paint.Style.FILL );
		}else{
			mPaint.setStyle( Paint.Style.STROKE );
		}
		mPaint.setColor( bgColor );
		mCanvas.drawRoundRect( new RectF( x,y,x + w, y + h ),r, r, mPaint);
	} // end drawroundedsquare

	public void lock(){
		if( mHolder != null ){
			// Stays null while the surface is unavailable, and unlock then posts nothing.
			mCanvas = mHolder.lockCanvas();
		}
	} // end lock

	public void unlock(){
		if( mHolder != null && mCanvas != null ){
			mHolder.unlockCanvasAndPost( mCanvas );
		}
	} // end unlock

	public void setcolor( int color )
	{
		mPaint.setColor( color );
	} // end setcolor

	public void setfontsize( int fontsize )
	{
		mPaint.setTextSize( fontsize );
	} // end setfontsize

	public int stringwidth( final String str )
	{
		// Width in pixels at the Paint's current text size, truncated to an int.
		return (int)mPaint.measureText( str );
	} // end stringwidth

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void run() {
	}

} // end Graphics
