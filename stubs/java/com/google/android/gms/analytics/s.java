// Stand-in for Play services' Tracker: each hit is written to the Android log (tag GAv4) and sent nowhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class s {
	private final String trackingId;
	boolean advertisingId;
	boolean autoActivities;
	boolean exceptions;

	s(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(boolean enable) {
		advertisingId = enable;
	}

	public void b(boolean enable) {
		autoActivities = enable;
	}

	public void c(boolean enable) {
		exceptions = enable;
	}

	/** Sends a hit: logs "Hit: {key=value, ...}" with the keys sorted and &tid added. */
	public void a(Map<String, String> hit) {
		Map<String, String> logged = new TreeMap<String, String>(hit);
		logged.put("&tid", trackingId);
		Log.i("GAv4", "Hit: " + logged);
	}
}
