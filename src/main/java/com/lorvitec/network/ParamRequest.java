package com.lorvitec.network;

import com.a.a.a.o;
import com.a.a.u;
import com.a.a.v;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a reference to the caller's map, so changes made to it before the request runs end up in
 * what is sent.
 */
class ParamRequest extends o {

	final VolleyRequester owner;
	final HashMap params;

	ParamRequest(VolleyRequester vr, int m, String url, v listener,
			u errorListener, HashMap params) {
		super(m, url, listener, errorListener);
		this.owner = vr;
		this.params = params;
	}

	// Supplies the parameters sent with the request body
	@Override
	protected Map l() {
		return params;
	}

}
