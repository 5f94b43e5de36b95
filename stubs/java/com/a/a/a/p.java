// Stand-in for Volley's toolbox.Volley.
package com.a.a.a;

import android.content.Context;

import com.a.a.r;
import com.android.volley.toolbox.Volley;

public class p {

	/** A new, started request queue. */
	public static r a(Context context) {
		return new r(Volley.newRequestQueue(context));
	}
}
