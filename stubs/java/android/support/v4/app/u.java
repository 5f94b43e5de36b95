// Stand-in for the support library's FragmentManager: hands on to the framework FragmentManager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class u {
	private final FragmentManager manager;

	public u(FragmentManager manager) {
		this.manager = manager;
	}

	/** The fragment in that container. */
	public m a(int id) {
		Fragment f = manager.findFragmentById(id);
		return f instanceof m ? (m) f : null;
	}

	/** Begins a transaction. */
	public ak a() {
		return new ak(manager.beginTransaction());
	}

	/** The added fragments. */
	public List<m> b() {
		List<m> list = new ArrayList<m>();
		for (Fragment f : manager.getFragments()) {
			if (f instanceof m) {
				list.add((m) f);
			}
		}
		return list;
	}
}
