// Stand-in for the support library's RecyclerView.Adapter: every notification makes the list rebuild its rows.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class bu {
	RecyclerView observer;

	/** Row count. */
	public abstract int a();

	/** New holder for a row of that type. */
	public abstract ct a(ViewGroup parent, int type);

	/** Binds the holder to that position. */
	public abstract void a(ct holder, int position);

	/** Row type. */
	public int a(int position) {
		return 0;
	}

	/** All changed. */
	public final void c() {
		if (observer != null) {
			observer.rebuild();
		}
	}

	/** Inserted. */
	public final void c(int position) {
		c();
	}

	/** Removed. */
	public final void d(int position) {
		c();
	}

	/** Moved. */
	public final void a(int from, int to) {
		c();
	}

	/** Range inserted. */
	public final void b(int start, int count) {
		c();
	}

	/** Range removed. */
	public final void c(int start, int count) {
		c();
	}
}
