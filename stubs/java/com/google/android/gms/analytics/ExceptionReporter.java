// Stand-in for Play services' ExceptionReporter: an uncaught exception becomes an exception hit, then goes on to the previous handler.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
	private final Tracker tracker;
	private final Thread.UncaughtExceptionHandler previous;
	private StandardExceptionParser parser;

	public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler previous, Context context) {
		this.tracker = tracker;
		this.previous = previous;
		parser = new StandardExceptionParser(context, null);
	}

	public void setExceptionParser(StandardExceptionParser parser) {
		this.parser = parser;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable t) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "exception");
		// A null parser throws here, unlike Play services, which then reports the description
		// "UncaughtException".
		hit.put("&exd", parser.getDescription(thread.getName(), t));
		hit.put("&exf", "1");
		tracker.send(hit);
		if (previous != null) {
			previous.uncaughtException(thread, t);
		}
	}
}
