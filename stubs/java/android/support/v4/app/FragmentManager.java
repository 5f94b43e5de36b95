// Stand-in for the support library's FragmentManager: hands on to the framework FragmentManager.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the support library's own manager, this one shares the framework manager's fragments.
 */
public class FragmentManager {
	private final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public Fragment findFragmentById(int id) {
		android.app.Fragment f = manager.findFragmentById(id);
		return f instanceof Fragment ? (Fragment) f : null;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}

	/** The added fragments. */
	public List<Fragment> getFragments() {
		List<Fragment> list = new ArrayList<Fragment>();
		for (android.app.Fragment f : manager.getFragments()) {
			if (f instanceof Fragment) {
				list.add((Fragment) f);
			}
		}
		return list;
	}
}
