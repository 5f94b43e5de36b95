/*
 * Sends GET and POST string requests through one Volley queue per instance and routes each result
 * to a single, replaceable RequestCallback. Volley calls onResponse or onErrorResponse, which
 * forward to onSuccess or onFailure only while a callback is set. Because the callback is shared,
 * every request in flight on this instance reports to whichever callback is current when its reply
 * arrives, and after clearCallback replies are dropped.
 */
package com.lorvitec.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorvitec.network.api.RequestCallback;
import com.lorvitec.network.api.RequestSender;

import java.util.HashMap;

public class VolleyRequester implements Response.ErrorListener, Response.Listener<String>, RequestSender {

	private RequestQueue requestQueue;
	private RequestCallback callback;

	public VolleyRequester(Context context) {
        requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public void clearCallback() {
		this.callback = null;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null)
			callback.onFailure(error.getMessage());
	}

	@Override
	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		deliverResponse(response);
	}

	public void deliverResponse(String response) {
		if (callback != null)
			callback.onSuccess(response);
	}

	// GET request, 30 s timeout, one retry; the tag identifies the request in the queue
	@Override
	public void sendRequest(String url, String tag) {
		StringRequest request = new StringRequest(Request.Method.GET, url, this, this);
		// Caching is off, so every call goes to the network, even for a URL that was requested
		// before.
		request.setShouldCache(false);
		// Volley adds timeout times multiplier on each retry, so the first attempt waits 30000 ms
		// and the single retry waits 30000 + 30000 × 1 = 60000 ms, about 90 seconds in the worst
		// case.
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
		request.setTag(tag);
		requestQueue.add(request);

	}

	// POST request carrying the given form parameters
	@Override
	public void sendRequestWithParams(String url, String tag, HashMap params) {
		
		StringRequest request = new ParamRequest(this, Request.Method.POST, url, this, this,
				params);
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
		request.setTag(tag);
		requestQueue.add(request);

	}
}
