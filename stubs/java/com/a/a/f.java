// Stand-in for Volley's DefaultRetryPolicy: the real one.
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class f extends DefaultRetryPolicy {

	public f(int timeoutMs, int retries, float backoff) {
		super(timeoutMs, retries, backoff);
	}
}
