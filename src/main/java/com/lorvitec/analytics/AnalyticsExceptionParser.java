/*
 * Turns a thrown exception into a one-line description for exception hits. It takes the cause from
 * getCause, picks a stack frame with getBestStackTraceElement using the package list given to the
 * constructor, then appends the class name, frame, thread and toString text.
 */
package com.lorvitec.analytics;

import android.content.Context;

import com.google.android.gms.analytics.StandardExceptionParser;

import java.util.Collection;

public class AnalyticsExceptionParser extends StandardExceptionParser {

	public AnalyticsExceptionParser(Context ctx,
			Collection<String> javaLibPackages) {
		super(ctx, javaLibPackages);
	}

	@Override
	public String getDescription(String threadName, Throwable th) {
		Throwable cause = getCause(th);

		StackTraceElement appSte = getBestStackTraceElement(cause);

		return this.getDescription(cause, appSte, threadName);
	}

	@Override
	protected String getDescription(Throwable exception, StackTraceElement ste,
			String threadName) {
		StringBuilder desc = new StringBuilder();

		desc.append(exception.getClass().getSimpleName());

		if (ste != null) {
			// The format is " (@Class:method:line)", for example " (@com.lorvitec.X:run:42)".
			desc.append(String.format(" (@%s:%s:%s)", ste.getClassName(),
					ste.getMethodName(), ste.getLineNumber()));
		}

		// Example result with thread "main": NullPointerException (@com.lorvitec.X:run:42) {main}
		// Exception : {java.lang.NullPointerException}.
		if (threadName != null) {
			desc.append(String.format(" {%s}", threadName));
		}
		
		if(exception != null){
			String message = exception.toString();
			desc.append(String.format(" Exception : {%s}", message));
		}

		return desc.toString();
	}

}
