/*
 * STAND-IN for an ad network's banner layout (an ad service is not rebuilt here). No ad network
 * can be reached from it, so a reload loads no ad and mad.getRedirectUrl() stays null.
 */
package jp.co.microad.smartphone.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MicroAdLayout extends FrameLayout {
	/** The loaded ad; its redirect URL is null while no ad is loaded. */
	public static class MicroAd {
		private String redirectUrl;

		public String getRedirectUrl() {
			return redirectUrl;
		}
	}

	public MicroAd mad = new MicroAd();

	public MicroAdLayout(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void init(Activity activity) {
	}

	/** Asks for a new ad; with no ad network to ask, the previous ad is dropped and none is loaded. */
	public void reload() {
		mad = new MicroAd();
	}
}
