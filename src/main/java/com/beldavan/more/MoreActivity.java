/*
 * Full-screen page that keeps the screen lit and loads a fixed web address into a WebView with
 * JavaScript on. On creation it replaces the shared Global.mTracker with a new Analytics instance
 * and logs a "More" page view. onPause stops the background music, and onResume restarts it when
 * the stored sound setting is ON.
 */
package com.beldavan.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Analytics;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class MoreActivity extends Activity
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

//ステータスバーなくす
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
//画面を常時点灯させる
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before findViewById, which searches only the content set here.
        setContentView(R.layout.more);

        WebView web = (WebView) findViewById(R.id.webView_more);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);          // JavaScriptを有効にする
        web.loadUrl("https://apps.example/");

//================================================================================
//Google Analytics
        Global.mTracker = new Analytics(GoogleAnalyticsTracker.getInstance(),this);
        //画面名を記録
        Global.mTracker.trackPageView("More");
//================================================================================
    }

    public void onPause () {
        super.onPause();
        Global.mBgm.stop();
    }

    public void onResume()
    {
        super.onResume();
        if(Global.mDatabaseAdapter.getSettingSound()==DatabaseConstants.ON){
            if(!Global.mBgm.mBgm.isPlaying()) Global.mBgm.start();
        }

        // onResume also runs right after onCreate, so a first visit logs "More" from both methods.
        Global.mTracker.trackPageView("More");
    }
}
