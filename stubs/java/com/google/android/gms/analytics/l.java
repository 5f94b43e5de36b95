// Stand-in for Play services' HitBuilders.EventBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {
	private final Map<String, String> hit = new HashMap<String, String>();

	/** Category. */
	public l a(String category) {
		hit.put("&ec", category);
		return this;
	}

	/** Action. */
	public l b(String action) {
		hit.put("&ea", action);
		return this;
	}

	/** Label. */
	public l c(String label) {
		hit.put("&el", label);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		Map<String, String> built = new HashMap<String, String>(hit);
		built.put("&t", "event");
		return built;
	}
}
