// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class e {
	private final DrawerLayout layout;
	private final Toolbar toolbar;
	private final int openText;
	private final int closeText;

	public e(Activity activity, DrawerLayout layout, Toolbar toolbar, int openText, int closeText) {
		this.layout = layout;
		this.toolbar = toolbar;
		this.openText = openText;
		this.closeText = closeText;
	}

	/** Sync: the navigation button shows and toggles the drawer. */
	public void a() {
		toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
		toolbar.setNavigationContentDescription(layout.j(layout.g()) ? closeText : openText);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View drawer = layout.g();
				if (layout.j(drawer)) {
					layout.i(drawer);
				} else {
					layout.h(drawer);
				}
			}
		});
	}

	/** Drawer opened. */
	public void a(View drawer) {
		toolbar.setNavigationContentDescription(closeText);
	}

	/** Drawer closed. */
	public void b(View drawer) {
		toolbar.setNavigationContentDescription(openText);
	}
}
