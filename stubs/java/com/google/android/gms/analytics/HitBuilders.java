// Stand-in for Play services' HitBuilders: the event and timing hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class EventBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			Map<String, String> built = new HashMap<String, String>(hit);
			built.put("&t", "event");
			return built;
		}
	}

	public static class TimingBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public TimingBuilder setCategory(String category) {
			hit.put("&utc", category);
			return this;
		}

		/** Value in milliseconds. */
		public TimingBuilder setValue(long value) {
			hit.put("&utt", String.valueOf(value));
			return this;
		}

		public TimingBuilder setVariable(String name) {
			hit.put("&utv", name);
			return this;
		}

		public TimingBuilder setLabel(String label) {
			hit.put("&utl", label);
			return this;
		}

		public Map<String, String> build() {
			Map<String, String> built = new HashMap<String, String>(hit);
			built.put("&t", "timing");
			return built;
		}
	}
}
