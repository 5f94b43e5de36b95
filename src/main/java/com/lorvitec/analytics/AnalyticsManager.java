package com.lorvitec.analytics;

import android.content.Context;

import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.s;

import java.util.ArrayList;

/**
 * Lazy singleton with no locking; initialize must run before trackEvent, because the event tracker
 * reads the tracker field.
 */
public class AnalyticsManager {

	private static AnalyticsManager instance;
	public h googleAnalytics;
	public s tracker;

	private AnalyticsManager() {
	}

	public static AnalyticsManager getInstance() {
		if (instance == null)
			instance = new AnalyticsManager();
		return instance;
	}

	public void initialize(Context context) {
		// Calling initialize again creates a new tracker and wraps the current exception handler
		// once more.
		googleAnalytics = h.a(context);
		googleAnalytics.a(1800);
		googleAnalytics.a(false);

		tracker = googleAnalytics.a(context.getResources().getString(
				AnalyticsResources.google_analyticts_tracker_id));
		tracker.a(false);
		tracker.c(true);
		tracker.b(true);

		// Uncaught exceptions are reported through the tracker, using the app's package for stack frames
		ArrayList<String> packages = new ArrayList<String>();
		packages.add("com.lorvitec");
        // The previous default handler is passed in, so the earlier crash handling stays in the
        // chain.
        g exceptionReporter = new g(tracker, Thread
                .getDefaultUncaughtExceptionHandler(), context);

        exceptionReporter.a(new
                AnalyticsExceptionParser(
                context, packages));
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
	}

	public void trackEvent(String category, String action, String label) {
		AnalyticsEventTracker eventTracker = new AnalyticsEventTracker();
		eventTracker.sendEvent(category, action, label);
	}
}
