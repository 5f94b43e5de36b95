// Stand-in for Play services' StandardExceptionParser.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public class StandardExceptionParser {
	private final Collection<String> packages;

	public StandardExceptionParser(Context context, Collection<String> packages) {
		this.packages = packages == null ? new ArrayList<String>() : packages;
	}

	/** Description of the root cause at its best frame. */
	public String getDescription(String threadName, Throwable t) {
		Throwable cause = getCause(t);
		return getDescription(cause, getBestStackTraceElement(cause), threadName);
	}

	/** Root cause. */
	protected Throwable getCause(Throwable t) {
		while (t.getCause() != null) {
			t = t.getCause();
		}
		return t;
	}

	/** The first frame in one of the packages, else the first frame. */
	protected StackTraceElement getBestStackTraceElement(Throwable t) {
		StackTraceElement[] frames = t.getStackTrace();
		if (frames == null || frames.length == 0) {
			return null;
		}
		for (StackTraceElement frame : frames) {
			for (String p : packages) {
				if (frame.getClassName().startsWith(p)) {
					return frame;
				}
			}
		}
		return frames[0];
	}

	/** Default description: "Type (@Class:method:line) {thread}". */
	protected String getDescription(Throwable t, StackTraceElement frame, String threadName) {
		StringBuilder desc = new StringBuilder(t.getClass().getSimpleName());
		if (frame != null) {
			String name = frame.getClassName();
			desc.append(String.format(" (@%s:%s:%s)", name.substring(name.lastIndexOf('.') + 1),
					frame.getMethodName(), frame.getLineNumber()));
		}
		if (threadName != null) {
			desc.append(String.format(" {%s}", threadName));
		}
		return desc.toString();
	}
}
