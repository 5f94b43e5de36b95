// Stand-in for Fabric (the crash-reporting kit's starter): keeps the kits it was started with; nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
	final Context context;
	final Object[] kits;

	private Fabric(Context context, Object[] kits) {
		this.context = context;
		this.kits = kits;
	}

	/** Starts crash reporting with these kits. */
	public static Fabric with(Context context, Object... kits) {
		return new Fabric(context, kits);
	}
}
