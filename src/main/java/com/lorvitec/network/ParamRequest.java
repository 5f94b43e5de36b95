/*
 * A Volley StringRequest whose body parameters come from a map fixed at construction.
 * VolleyRequester builds it for POST calls and passes itself as both the response listener and the
 * error listener.
 */
package com.lorvitec.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ParamRequest extends StringRequest {

	final VolleyRequester owner;
	final HashMap params;

	ParamRequest(VolleyRequester vr, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener, HashMap params) {
		super(method, url, listener, errorListener);
		this.owner = vr;
		this.params = params;
	}

	// Supplies the parameters sent with the request body
	@Override
	protected Map getParams() {
		return params;
	}

}
