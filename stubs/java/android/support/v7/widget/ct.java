// Stand-in for the support library's RecyclerView.ViewHolder.
package android.support.v7.widget;

import android.view.View;

public class ct {
	public final View itemView;
	int position = -1;

	public ct(View itemView) {
		this.itemView = itemView;
	}

	/** The row's current position. */
	public final int e() {
		return position;
	}
}
