// Stand-in for Fabric (the crash-reporting kit's starter): keeps the kits it was started with; nothing is sent.
package a.a.a.a;

import android.content.Context;

public class f {
	final Context context;
	final Object[] kits;

	private f(Context context, Object[] kits) {
		this.context = context;
		this.kits = kits;
	}

	/** Starts crash reporting with these kits. */
	public static f a(Context context, Object... kits) {
		return new f(context, kits);
	}
}
