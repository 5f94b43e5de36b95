/*
 * Keeps one Google Analytics instance and its tracker for the whole process. initialize sets up
 * the tracker from a string resource and installs an ExceptionReporter as the default uncaught
 * exception handler, chaining to the handler that was there before. trackEvent and
 * AnalyticsEventTracker both read the public tracker field, so initialize must run before either
 * of them.
 */
package com.lorvitec.analytics;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class AnalyticsManager {

	private static AnalyticsManager instance;
	public GoogleAnalytics googleAnalytics;
	public Tracker tracker;

	private AnalyticsManager() {
	}

	public static AnalyticsManager getInstance() {
		if (instance == null)
			instance = new AnalyticsManager();
		return instance;
	}

	public void initialize(Context context) {
		googleAnalytics = GoogleAnalytics.getInstance(context);
		// Queued hits are dispatched every 1800 seconds (30 minutes), and with dry run off the
		// hits are actually sent.
		googleAnalytics.setLocalDispatchPeriod(1800);
		googleAnalytics.setDryRun(false);

		tracker = googleAnalytics.newTracker(context.getResources().getString(
				AnalyticsResources.google_analyticts_tracker_id));
		tracker.enableAdvertisingIdCollection(false);
		tracker.enableExceptionReporting(true);
		tracker.enableAutoActivityTracking(true);

		// Uncaught exceptions are reported through the tracker, using the app's package for stack frames
		ArrayList<String> packages = new ArrayList<String>();
		packages.add("com.lorvitec");
        // The reporter gets the previous default handler so that, after reporting, the crash still
        // reaches that handler.
        ExceptionReporter exceptionReporter = new ExceptionReporter(tracker, Thread
                .getDefaultUncaughtExceptionHandler(), context);

        exceptionReporter.setExceptionParser(new
                AnalyticsExceptionParser(
                context, packages));
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
	}

	public void trackEvent(String category, String action, String label) {
		AnalyticsEventTracker eventTracker = new AnalyticsEventTracker();
		eventTracker.sendEvent(category, action, label);
	}
}
