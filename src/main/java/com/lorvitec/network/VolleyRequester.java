package com.lorvitec.network;

import android.content.Context;

import com.a.a.a.o;
import com.a.a.a.p;
import com.a.a.aa;
import com.a.a.f;
import com.a.a.r;
import com.a.a.u;
import com.a.a.v;
import com.lorvitec.network.api.RequestCallback;
import com.lorvitec.network.api.RequestSender;

import java.util.HashMap;

/**
 * Each instance holds one callback, so a later setCallback takes the place of the earlier one for
 * any requests still pending.
 */
public class VolleyRequester implements u, v, RequestSender {

	private r requestQueue;
	private RequestCallback callback;

	public VolleyRequester(Context context) {
        requestQueue = p.a(context);
	}

	@Override
	public void clearCallback() {
		// Responses that arrive after this are dropped without notice.
		this.callback = null;
	}

	@Override
	public void a(aa error) {
		if (callback != null)
			callback.onFailure(error.getMessage());
	}

	@Override
	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(Object response) {
		// The cast assumes the request delivers a String response; any other type throws
		// ClassCastException.
		String stringResponse = (String) response;
		deliverResponse(stringResponse);
	}

	public void deliverResponse(String response) {
		if (callback != null)
			callback.onSuccess(response);
	}

	// GET request (method 0), 30 s timeout, one retry; the tag identifies the request in the queue
	@Override
	public void sendRequest(String url, String tag) {
		o request = new o(0, url, this, this);
		request.a(false);
		request.a(new f(30000, 1, 1f));
		request.a((Object) tag);
		requestQueue.a(request);

	}

	// POST request (method 1) carrying the given form parameters
	@Override
	public void sendRequestWithParams(String url, String tag, HashMap params) {
		
		o request = new ParamRequest(this, 1, url, this, this,
				params);
		request.a(false);
		request.a(new f(30000, 1, 1f));
		request.a((Object) tag);
		requestQueue.a(request);

	}
}
