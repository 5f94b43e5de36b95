package com.lorvitec.analytics;

import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.s;

/**
 * Reads the shared tracker on each call, so AnalyticsManager.initialize must have run first or
 * this throws a NullPointerException.
 */
public class AnalyticsEventTracker {

	public void sendEvent(String category, String action, String label){
		s tracker = AnalyticsManager.getInstance()
				.tracker;
		tracker.a(new l().a(
				category).b(
				action).c(
				label).a());
	}
	
	public void sendTiming(String category, String name, String label, long value){
		s tracker = AnalyticsManager.getInstance()
				.tracker;
		
		tracker.a(new p().b(category).
				a(value).a(name).c(label).a());
		
	}
}
