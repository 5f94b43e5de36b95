// Stand-in for Volley's Response.Listener.
package com.a.a;

public interface v {
	/** The response. */
	void a(Object response);
}
