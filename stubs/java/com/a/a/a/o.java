// Stand-in for Volley's StringRequest: the real one, with the shrunk listeners adapted.
package com.a.a.a;

import com.a.a.aa;
import com.a.a.f;
import com.a.a.u;
import com.a.a.v;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class o extends StringRequest {

	public o(int method, String url, final v listener, final u errorListener) {
		super(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				listener.a(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.a(error instanceof aa ? (aa) error : new aa(error.getMessage(), error));
			}
		});
	}

	/** Cache the response or not. */
	public void a(boolean cache) {
		setShouldCache(cache);
	}

	public void a(f retryPolicy) {
		setRetryPolicy(retryPolicy);
	}

	public void a(Object tag) {
		setTag(tag);
	}

	/** The form parameters of a POST. */
	protected Map l() throws AuthFailureError {
		return super.getParams();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected Map<String, String> getParams() throws AuthFailureError {
		return l();
	}
}
