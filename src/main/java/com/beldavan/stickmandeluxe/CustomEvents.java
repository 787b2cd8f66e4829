/*
 * Supplies banner views for two custom ad networks to an AdWhirl layout. The constructor finds the
 * layout in the activity and builds both ad views once through adCreate. showMicroAdBanner and
 * showAdlantisBanner each ask adPriority which view to use, then hand it to the layout's handler
 * after resetting rollover and scheduling the next rotation. The first adPriority call just
 * returns the requested view and sets mInitAd. Later calls fall back from MicroAd to Adlantis when
 * MicroAd still has no redirect URL after a reload.
 */
package com.beldavan.stickmandeluxe;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;

import jp.Adlantis.Android.AdlantisView;
import jp.co.microad.smartphone.sdk.MicroAdLayout;

public class CustomEvents implements AdWhirlLayout.AdWhirlInterface 
{
    //******************************************************************
    // 定数宣言
    //******************************************************************
    private static final int ADLANTIS = 0;
    /**
     * Priority codes for adPriority; any other value ends up choosing Adlantis on both the first
     * call and later calls.
     */
    private static final int MICROAD  = 1;

    //******************************************************************
    // メンバ変数
    //******************************************************************
	public	boolean				mInitAd = false;	// 広告初期化のフラグ
    private Activity 	        mActivity;          // メインのアクテビティー
    private AdWhirlLayout       mAdWhirlLayout;     // アドホワールのレイアウト
    private AdlantisView        mAdlantisView;      // アドランティスのビュー
    private MicroAdLayout       mMicroAdView;       // マイクロadのビュー

    //******************************************************************
    // 機能：コンストラクタ
    // 引数：activity メインのアクテビティーオブジェクト
    // 戻値：なし
    //******************************************************************
    public CustomEvents(Activity activity)
    {
        Log.i("CustomEvents", "CustomEvents(Activity activity)");

        mActivity	   = activity;
        // The activity's content view must already contain this id, or the lookup yields null and
        // the show methods throw when they touch the layout.
        mAdWhirlLayout = (AdWhirlLayout) activity.findViewById(R.id.AdWhirlLayout);
        
        // Building both views here means adPriority always has views to return.
        adCreate();
    }

    //******************************************************************
    // 機能：AdWhirl が具体的なバナービューを取得できるなど、初期処理用です 
    // 引数：なし
    // 戻値：なし
    //******************************************************************
    @Override
    public void adWhirlGeneric() 
    {
    }

    //******************************************************************
    // 機能：マイクロadバナー処理
    // 引数：なし
    // 戻値：なし
    //******************************************************************
    public void showMicroAdBanner() 
    {
    	// The view is handed to AdWhirl only when adPriority chose one.
    	ViewGroup nextView = adPriority(MICROAD);

        if (nextView != null) 
        {
            // Resetting rollover and scheduling a delayed rotation let this view show now while
            // AdWhirl moves to its next ad later; the swap itself is posted to the layout's
            // handler thread.
            mAdWhirlLayout.adWhirlManager.resetRollover();
            mAdWhirlLayout.rotateThreadedDelayed();
            mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, nextView));
        }
    }

    //******************************************************************
    // 機能：アドランティスバナー処理
    // 引数：なし
    // 戻値：なし
    //******************************************************************
    public void showAdlantisBanner() 
    {
    	ViewGroup nextView = adPriority(ADLANTIS);

        if (nextView != null) 
        {
            // Same hand-off sequence as showMicroAdBanner.
            mAdWhirlLayout.adWhirlManager.resetRollover();
            mAdWhirlLayout.rotateThreadedDelayed();
            mAdWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(mAdWhirlLayout, nextView));
        }
    }

    //******************************************************************
    // 機能：広告作成処理
    // 引数：なし
    // 戻値：なし
    //******************************************************************
    public void adCreate()
    {
    	// アドランティスの作成
        if (mAdlantisView == null) 
        {
            // The null checks make adCreate repeatable, because a second call keeps the existing
            // views; fill-parent with weight 1 lets each banner fill the layout.
            mAdlantisView = new AdlantisView(mActivity);
            mAdlantisView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,	LinearLayout.LayoutParams.FILL_PARENT,	1.0f));
        }

        // マイクロadの作成
        if (mMicroAdView == null) 
        {
        	mMicroAdView = new MicroAdLayout(mActivity);
        	mMicroAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,	LinearLayout.LayoutParams.FILL_PARENT, 1.0f));

        	// Initialising and reloading here starts MicroAd loading early, so a redirect URL may
        	// already exist when adPriority first checks.
        	mMicroAdView.init(mActivity);
        	mMicroAdView.reload();
        }
    }
    
    //******************************************************************
    // 機能：広告優先処理
    // 引数：priority 使用したい広告
    // 戻値：使用する広告のビュー
    //******************************************************************
    public ViewGroup adPriority(int priority)
    {
    	ViewGroup nextView = null;
    	
    	if (mInitAd == true)
    	{
    		boolean isAdd = true;

    	   	// At most two passes. If the requested network can't be shown, isAdd stays true,
    	   	// priority becomes ADLANTIS, and the second pass always picks Adlantis. Example:
    	   	// MICROAD with no redirect URL even after reload goes through pass one and leaves
    	   	// isAdd true, so pass two returns mAdlantisView.
    	   	for (int i = 0; i < 2 && isAdd == true; i++)
    	   	{
    	   		isAdd = true;
    	   		
    	   		switch (priority)
	    	   	{
	    	   	case ADLANTIS:
	    	   		isAdd = false;
	    	   		nextView = mAdlantisView;
	    	   		break;
	
	    	   	case MICROAD:
	    	       	nextView = mMicroAdView;
	    	       	
	    	       	// A null redirect URL is treated as no ad loaded, so one reload is tried
	    	       	// before checking again.
	    	       	if (mMicroAdView.mad.getRedirectUrl() == null)
	    	       		mMicroAdView.reload();
	    	       	
	    	    	if (mMicroAdView.mad.getRedirectUrl() != null)
	    	    	{
	    	    		Log.i("ad", "MicroAd");
	    	    		isAdd = false;
	    	    	}
	    	    	break;
	
	    	   	default:
	    	   		break;
	    	   	}
    	   		
    	   		// 表示できなければアドランティスで再試行
    	   		if (isAdd == true) priority = ADLANTIS;
    	   	}
    	}
    	else
    	{
    		// The first call sets the flag and returns the requested view directly, without the
    		// readiness check; unknown codes get Adlantis.
    		mInitAd = true;
    		
	   		switch (priority)
	    	{
	    	case ADLANTIS:
	    		nextView = mAdlantisView;
	    		break;

	    	case MICROAD:
	       		nextView = mMicroAdView;
	    		break;

	    	default:
	    		nextView = mAdlantisView;
	    		break;
	    	} 
    	}

    	return nextView;
    }
}
