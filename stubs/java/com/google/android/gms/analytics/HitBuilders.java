// Stand-in for Play services' HitBuilders: the event and timing hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	/** Keeps the hit's fields; build adds the hit type. */
	public static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> hit = new HashMap<String, String>();
		private final String type;

		HitBuilder(String type) {
			this.type = type;
		}

		@SuppressWarnings("unchecked")
		public final T set(String key, String value) {
			hit.put(key, value);
			return (T) this;
		}

		public Map<String, String> build() {
			Map<String, String> built = new HashMap<String, String>(hit);
			// Put last, the type replaces any "&t" given to set, whereas the Play services
			// builders set it in their constructors, so set can override it.
			built.put("&t", type);
			return built;
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {

		public EventBuilder() {
			super("event");
		}

		public EventBuilder setCategory(String category) {
			return set("&ec", category);
		}

		public EventBuilder setAction(String action) {
			return set("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			return set("&el", label);
		}
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder> {

		public TimingBuilder() {
			super("timing");
		}

		public TimingBuilder setCategory(String category) {
			return set("&utc", category);
		}

		/** Value in milliseconds. */
		public TimingBuilder setValue(long value) {
			return set("&utt", String.valueOf(value));
		}

		public TimingBuilder setVariable(String name) {
			return set("&utv", name);
		}

		public TimingBuilder setLabel(String label) {
			return set("&utl", label);
		}
	}
}
