// Stand-in for the support library's ActionBar: hands on to the framework ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a_2 {
	private final ActionBar bar;

	a_2(ActionBar bar) {
		this.bar = bar;
	}

	/** Home as up. */
	public void a(boolean up) {
		bar.setDisplayHomeAsUpEnabled(up);
	}

	/** Shows the custom view. */
	public void b(boolean show) {
		bar.setDisplayShowCustomEnabled(show);
	}

	/** Home button enabled. */
	public void c(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	/** Custom view from a layout. */
	public void a(int layout) {
		bar.setCustomView(layout);
	}
}
