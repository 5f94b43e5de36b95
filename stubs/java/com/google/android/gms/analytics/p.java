// Stand-in for Play services' HitBuilders.TimingBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
	private final Map<String, String> hit = new HashMap<String, String>();

	/** Category. */
	public p b(String category) {
		hit.put("&utc", category);
		return this;
	}

	/** Value in milliseconds. */
	public p a(long value) {
		hit.put("&utt", String.valueOf(value));
		return this;
	}

	/** Variable name. */
	public p a(String name) {
		hit.put("&utv", name);
		return this;
	}

	/** Label. */
	public p c(String label) {
		hit.put("&utl", label);
		return this;
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		Map<String, String> built = new HashMap<String, String>(hit);
		built.put("&t", "timing");
		return built;
	}
}
