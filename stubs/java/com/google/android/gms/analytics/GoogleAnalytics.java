// Stand-in for Play services' GoogleAnalytics: makes trackers; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;
	int dispatchPeriod;
	boolean dryRun;

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** Dispatch period in seconds. */
	public void setLocalDispatchPeriod(int seconds) {
		dispatchPeriod = seconds;
	}

	public void setDryRun(boolean dryRun) {
		this.dryRun = dryRun;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
