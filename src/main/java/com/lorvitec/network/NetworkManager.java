/*
 * Process-wide singleton that reads the server base URL from a string resource in configure and
 * returns a new Volley-backed RequestSender on each createRequester call. getBaseUrl returns null
 * until configure has run.
 */
package com.lorvitec.network;

import android.content.Context;

import com.lorvitec.network.api.RequestSender;

public class NetworkManager {

	private static NetworkManager instance;
	private String baseUrl;

	private NetworkManager() {

	}

	public static NetworkManager getInstance() {
		if (instance == null)
			instance = new NetworkManager();
		return instance;
	}

	private void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return this.baseUrl;
	}

	public void configure(Context context) {
		setBaseUrl(context.getResources().getString(NetworkResources.base_url));
	}

	public RequestSender createRequester(Context context) {
		return new VolleyRequester(context);
	}

}
