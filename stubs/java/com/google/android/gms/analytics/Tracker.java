// Stand-in for Play services' Tracker: each hit is written to the Android log (tag GAv4) and sent nowhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	private final String trackingId;
	boolean advertisingId;
	boolean autoActivities;
	boolean exceptions;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enable) {
		advertisingId = enable;
	}

	public void enableAutoActivityTracking(boolean enable) {
		autoActivities = enable;
	}

	public void enableExceptionReporting(boolean enable) {
		exceptions = enable;
	}

	/** Sends a hit: logs "Hit: {key=value, ...}" with the keys sorted and &tid added. */
	public void send(Map<String, String> hit) {
		Map<String, String> logged = new TreeMap<String, String>(hit);
		logged.put("&tid", trackingId);
		Log.i("GAv4", "Hit: " + logged);
	}
}
