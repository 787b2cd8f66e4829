/*
 * STAND-IN for an ad network's banner view (an ad service is not rebuilt here): an empty banner
 * area in a plain colour; it loads no ad.
 */
package jp.Adlantis.Android;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdlantisView extends FrameLayout {
	public AdlantisView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}
}
