/*
 * Opens MoreActivity after a normal launch. Through the WebView shadow, it checks that the fixed
 * apps page was requested and that JavaScript is enabled in the view's settings.
 */
package com.beldavan.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.beldavan.TestSupport;
import com.beldavan.stickmandeluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Test
	public void theAppsPageIsLoadedWithJavaScriptOn() {
		TestSupport.launch();

		WebView web = (WebView) Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.webView_more);

		// getLastLoadedUrl returns the URL last passed to the view, with no network use.
		assertEquals("https://apps.example/", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}
}
