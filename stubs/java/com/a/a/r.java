// Stand-in for Volley's RequestQueue: hands on to the real one.
package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class r {
	private final RequestQueue queue;

	public r(RequestQueue queue) {
		this.queue = queue;
	}

	/** Adds a request. */
	public void a(Request<?> request) {
		queue.add(request);
	}
}
