// Stand-in for the support library's DrawerLayout: a FrameLayout whose child with layout_gravity start is the drawer, hidden while closed.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
	private ActionBarDrawerToggle listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = findDrawer();
		if (drawer != null) {
			drawer.setVisibility(GONE);
		}
	}

	/** The drawer: the child with layout_gravity start. */
	public View findDrawer() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
			if (gravity != LayoutParams.UNSPECIFIED_GRAVITY && (gravity & Gravity.START) == Gravity.START) {
				return child;
			}
		}
		return null;
	}

	public void setDrawerListener(ActionBarDrawerToggle listener) {
		this.listener = listener;
	}

	/**
	 * Shows the view at once and accepts any view, whereas the support DrawerLayout slides it in
	 * and throws for a view that is not a drawer.
	 */
	public void openDrawer(View drawer) {
		drawer.setVisibility(VISIBLE);
		drawer.bringToFront();
		if (listener != null) {
			listener.onDrawerOpened(drawer);
		}
	}

	public void closeDrawer(View drawer) {
		drawer.setVisibility(GONE);
		if (listener != null) {
			listener.onDrawerClosed(drawer);
		}
	}

	public boolean isDrawerOpen(View drawer) {
		return drawer.getVisibility() == VISIBLE;
	}
}
