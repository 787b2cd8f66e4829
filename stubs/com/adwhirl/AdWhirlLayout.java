/*
 * STAND-IN for the ad mediation layout (an ad service is not rebuilt here). It holds the banner
 * view that a custom event hands it and calls the interface back on each scheduled rotation; it
 * reaches no ad server.
 */
package com.adwhirl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {
	private static final long ROTATION_DELAY_MS = 30000;

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	/** Counts the networks tried in one rotation; a custom event that shows an ad resets it. */
	public static class AdWhirlManager {
		public int rollover;

		public void resetRollover() {
			rollover = 0;
		}
	}

	public final Handler handler = new Handler(Looper.getMainLooper());
	public final AdWhirlManager adWhirlManager = new AdWhirlManager();
	private AdWhirlInterface adWhirlInterface;

	private final Runnable rotation = new Runnable() {
		public void run() {
			adWhirlManager.rollover++;
			if (adWhirlInterface != null) adWhirlInterface.adWhirlGeneric();
		}
	};

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		this.adWhirlInterface = adWhirlInterface;
	}

	/** Schedules the next rotation, replacing one already scheduled. */
	public void rotateThreadedDelayed() {
		handler.removeCallbacks(rotation);
		handler.postDelayed(rotation, ROTATION_DELAY_MS);
	}

	/** Shows the given banner view as the layout's only child. */
	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout layout;
		private final ViewGroup view;

		public ViewAdRunnable(AdWhirlLayout layout, ViewGroup view) {
			this.layout = layout;
			this.view = view;
		}

		public void run() {
			layout.removeAllViews();
			if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
			layout.addView(view);
		}
	}
}
