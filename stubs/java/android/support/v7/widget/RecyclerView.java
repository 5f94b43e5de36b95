// Stand-in for the support library's RecyclerView: a ScrollView over a vertical LinearLayout that rebuilds all rows from the adapter on each notification.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
	private final LinearLayout rows;
	private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
	private bu adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setLayoutManager(LinearLayoutManager layoutManager) {
	}

	public void setAdapter(bu adapter) {
		if (this.adapter != null) {
			this.adapter.observer = null;
		}
		this.adapter = adapter;
		adapter.observer = this;
		rebuild();
	}

	/** Scrolls to that position. */
	public void a(int position) {
		View row = rows.getChildAt(position);
		scrollTo(0, row == null ? 0 : row.getTop());
	}

	/** Adds a decoration. */
	public void a(ItemDecoration decoration) {
		decorations.add(decoration);
		rebuild();
	}

	void rebuild() {
		rows.removeAllViews();
		int count = adapter == null ? 0 : adapter.a();
		for (int i = 0; i < count; i++) {
			ct holder = adapter.a(rows, adapter.a(i));
			holder.position = i;
			adapter.a(holder, i);
			Rect offsets = new Rect();
			for (ItemDecoration decoration : decorations) {
				decoration.a(offsets, i, count);
			}
			LinearLayout.LayoutParams params = holder.itemView.getLayoutParams() instanceof LinearLayout.LayoutParams
					? (LinearLayout.LayoutParams) holder.itemView.getLayoutParams()
					: new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.topMargin += offsets.top;
			params.bottomMargin += offsets.bottom;
			rows.addView(holder.itemView, params);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (ItemDecoration decoration : decorations) {
			canvas.save();
			canvas.translate(rows.getLeft(), rows.getTop());
			decoration.a(canvas, rows);
			canvas.restore();
		}
	}

	/** A view holder. */
	public static class ViewHolder extends ct {

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	/** Draws between rows. */
	public abstract static class ItemDecoration {

		/** Space kept above (top) and below (bottom) the row at position of count. */
		public void a(Rect offsets, int position, int count) {
		}

		/** Draws over the rows, in the coordinates of rows. */
		public abstract void a(Canvas canvas, ViewGroup rows);
	}
}
