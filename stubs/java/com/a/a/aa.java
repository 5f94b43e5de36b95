// Stand-in for Volley's VolleyError: the real VolleyError, with its message.
package com.a.a;

import com.android.volley.VolleyError;

public class aa extends VolleyError {

	public aa(String message, Throwable cause) {
		super(message, cause);
	}
}
