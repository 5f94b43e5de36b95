// Stand-in for Play services' GoogleAnalytics: makes trackers; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class h {
	private static h instance;
	int dispatchPeriod;
	boolean flag;

	/** The instance. */
	public static h a(Context context) {
		if (instance == null) {
			instance = new h();
		}
		return instance;
	}

	/** Dispatch period in seconds. */
	public void a(int seconds) {
		dispatchPeriod = seconds;
	}

	public void a(boolean flag) {
		this.flag = flag;
	}

	/** A new tracker. */
	public s a(String trackingId) {
		return new s(trackingId);
	}
}
