// Stand-in for Volley's Response.ErrorListener.
package com.a.a;

public interface u {
	/** The request failed. */
	void a(aa error);
}
