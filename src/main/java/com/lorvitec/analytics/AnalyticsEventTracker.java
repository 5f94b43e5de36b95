/*
 * Builds Google Analytics event and timing hits and sends them through the tracker held by the
 * AnalyticsManager singleton, so AnalyticsManager.initialize must have run first or tracker is
 * null.
 */
package com.lorvitec.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsEventTracker {

	public void sendEvent(String category, String action, String label){
		Tracker tracker = AnalyticsManager.getInstance()
				.tracker;
		tracker.send(new HitBuilders.EventBuilder().setCategory(
				category).setAction(
				action).setLabel(
				label).build());
	}
	
	public void sendTiming(String category, String name, String label, long value){
		Tracker tracker = AnalyticsManager.getInstance()
				.tracker;
		
		tracker.send(new HitBuilders.TimingBuilder().setCategory(category).
				setValue(value).setVariable(name).setLabel(label).build());
		
	}
}
