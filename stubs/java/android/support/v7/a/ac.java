// Stand-in for the support library's AppCompatActivity: a framework Activity.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.u;
import android.widget.Toolbar;

public class ac extends Activity {

	/** Uses the toolbar as the action bar. */
	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** The fragment manager. */
	public u f() {
		return new u(getFragmentManager());
	}

	/** The action bar, or null when there is none. */
	public a_2 g() {
		ActionBar bar = getActionBar();
		return bar == null ? null : new a_2(bar);
	}
}
