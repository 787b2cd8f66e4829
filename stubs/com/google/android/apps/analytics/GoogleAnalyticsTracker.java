/*
 * STAND-IN for the analytics library's tracker (an analytics service is not rebuilt here).
 * It keeps the hits it is given and dispatch() writes them to the log and clears them; nothing
 * is sent anywhere.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static final String TAG = "GoogleAnalyticsTracker";
	private static GoogleAnalyticsTracker instance;

	private final List<String> hits = new ArrayList<String>();
	private String accountId;

	public static synchronized GoogleAnalyticsTracker getInstance() {
		if (instance == null) instance = new GoogleAnalyticsTracker();
		return instance;
	}

	public void start(String accountId, Context context) {
		this.accountId = accountId;
	}

	public synchronized void trackPageView(String page) {
		hits.add("page " + page);
	}

	public synchronized void trackEvent(String category, String action, String label, int value) {
		hits.add("event " + category + "/" + action + "/" + label + "=" + value);
	}

	public synchronized boolean dispatch() {
		for (String hit : hits) Log.i(TAG, accountId + " " + hit);
		boolean any = !hits.isEmpty();
		hits.clear();
		return any;
	}
}
