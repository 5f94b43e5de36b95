// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class ActionBarDrawerToggle {
	private final DrawerLayout layout;
	private final Toolbar toolbar;
	private final int openText;
	private final int closeText;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout layout, Toolbar toolbar, int openText, int closeText) {
		this.layout = layout;
		this.toolbar = toolbar;
		this.openText = openText;
		this.closeText = closeText;
	}

	/** The navigation button shows and toggles the drawer. */
	public void syncState() {
		// A fixed framework menu icon, whereas the support toggle draws an icon that animates
		// between bars and an arrow.
		toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
		toolbar.setNavigationContentDescription(layout.isDrawerOpen(layout.findDrawer()) ? closeText : openText);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View drawer = layout.findDrawer();
				if (layout.isDrawerOpen(drawer)) {
					layout.closeDrawer(drawer);
				} else {
					layout.openDrawer(drawer);
				}
			}
		});
	}

	public void onDrawerOpened(View drawer) {
		toolbar.setNavigationContentDescription(closeText);
	}

	public void onDrawerClosed(View drawer) {
		toolbar.setNavigationContentDescription(openText);
	}
}
