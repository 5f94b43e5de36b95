package com.lorvitec.analytics;

import android.content.Context;

import com.google.android.gms.analytics.r;

import java.util.Collection;

/**
 * Builds the crash description sent to analytics. It gives the exception type, the place it was
 * thrown, the thread and the message.
 */
public class AnalyticsExceptionParser extends r {

	public AnalyticsExceptionParser(Context ctx,
			Collection<String> javaLibPackages) {
		super(ctx, javaLibPackages);
	}

	@Override
	public String a(String threadName, Throwable th) {
		Throwable cause = a(th);

		StackTraceElement appSte = b(cause);

		return this.a(cause, appSte, threadName);
	}

	@Override
	protected String a(Throwable exeception, StackTraceElement ste,
			String threadName) {
		StringBuilder desc = new StringBuilder();

		// This dereferences the exception before the null check below, so a null exception throws
		// here.
		desc.append(exeception.getClass().getSimpleName());

		if (ste != null) {
			// The format is " (@Class:method:line)", for example " (@com.lorvitec.X:run:42)".
			desc.append(String.format(" (@%s:%s:%s)", ste.getClassName(),
					ste.getMethodName(), ste.getLineNumber()));
		}

		if (threadName != null) {
			desc.append(String.format(" {%s}", threadName));
		}
		
		if(exeception != null){
			String message = exeception.toString();
			// toString usually repeats the class name and adds the message, so the description can
			// name the class twice.
			desc.append(String.format(" Exception : {%s}", message));
		}

		return desc.toString();
	}

}
