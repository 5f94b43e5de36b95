// Stand-in for the support library's ActionBar: hands on to the framework ActionBar.
package android.support.v7.app;

public class ActionBar {
	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setDisplayHomeAsUpEnabled(boolean up) {
		bar.setDisplayHomeAsUpEnabled(up);
	}

	public void setDisplayShowCustomEnabled(boolean show) {
		bar.setDisplayShowCustomEnabled(show);
	}

	public void setHomeButtonEnabled(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}

	/** Custom view from a layout. */
	public void setCustomView(int layout) {
		bar.setCustomView(layout);
	}
}
