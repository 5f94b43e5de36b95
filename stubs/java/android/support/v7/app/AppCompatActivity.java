// Stand-in for the support library's AppCompatActivity: a framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

	/** Uses the toolbar as the action bar. */
	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}

	/** The action bar, or null when there is none. */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar bar = getActionBar();
		return bar == null ? null : new ActionBar(bar);
	}
}
