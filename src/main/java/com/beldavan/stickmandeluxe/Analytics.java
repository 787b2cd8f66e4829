/*
 * Wraps one analytics tracker so that each page view or event is recorded and sent straight away.
 * The constructor starts the tracker with ID against the given context, so the tracking methods
 * rely on it having run first. Both tracking calls follow the hit with dispatch, so nothing waits
 * in the tracker's queue between calls.
 */
package com.beldavan.stickmandeluxe;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Analytics 
{
    //******************************************************************
    // 定数宣言
    //******************************************************************
	public static final String ID = "UA-00000000-0";

    //******************************************************************
    // メンバ変数
    //******************************************************************
	private	GoogleAnalyticsTracker	mTracker;

    //******************************************************************
    // 機能：コンストラクタ
    // 引数：tracker スタートさせるオブジェクト
    //       context スタートさせるコンテキスト
    // 戻値：なし
    //******************************************************************
	public Analytics(GoogleAnalyticsTracker tracker, Context context)
	{
		mTracker	= tracker;
		
		// Starting here ties the tracker to ID before any hit is queued; a null tracker makes
		// construction throw NullPointerException.
		mTracker.start(ID, context);
	}
	
    //******************************************************************
    // 機能：ページの参照数をカウントする
    // 引数：pageName ページ名
    // 戻値：なし
    //******************************************************************
	public void trackPageView(String pageName)
	{
		mTracker.trackPageView(pageName);
		// Dispatching after each hit sends it immediately instead of leaving it queued for a later
		// send.
		mTracker.dispatch();
	}
	
    //******************************************************************
    // 機能：イベントの実行数をカウントする
    // 引数：category イベントの名前
    //       action   どんな操作を行ったか？（"Server", "Login", "Purchase"など）
    //       label    詳細
    //       value    数値
    // 戻値：なし
    //******************************************************************
	public void trackEvent(String category, String action, String label, int value)
	{
		mTracker.trackEvent(category, action, label, value);
		// Same immediate dispatch as trackPageView, so each event goes out on its own.
		mTracker.dispatch();
	}
}
