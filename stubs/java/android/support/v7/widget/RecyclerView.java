// Stand-in for the support library's RecyclerView, its Adapter and ViewHolder: a ScrollView over a vertical LinearLayout that rebuilds all rows from the adapter on each notification.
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
	private Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setLayoutManager(LinearLayoutManager layoutManager) {
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.observer = null;
		}
		this.adapter = adapter;
		adapter.observer = this;
		rebuild();
	}

	public void scrollToPosition(int position) {
		View row = rows.getChildAt(position);
		scrollTo(0, row == null ? 0 : row.getTop());
	}

	public void addItemDecoration(ItemDecoration decoration) {
		decorations.add(decoration);
		rebuild();
	}

	void rebuild() {
		rows.removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemCount();
		for (int i = 0; i < count; i++) {
			ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(i));
			holder.position = i;
			adapter.onBindViewHolder(holder, i);
			Rect offsets = new Rect();
			for (ItemDecoration decoration : decorations) {
				decoration.getItemOffsets(offsets, i, count);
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
			decoration.onDrawOver(canvas, rows);
			canvas.restore();
		}
	}

	/** A view holder. */
	public static class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/** The row's current position. */
		public final int getAdapterPosition() {
			return position;
		}
	}

	/** Every notification makes the list rebuild its rows. */
	public abstract static class Adapter {
		RecyclerView observer;

		public abstract int getItemCount();

		/** New holder for a row of that type. */
		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int type);

		/** Binds the holder to that position. */
		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			if (observer != null) {
				observer.rebuild();
			}
		}

		public final void notifyItemInserted(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemRemoved(int position) {
			notifyDataSetChanged();
		}

		public final void notifyItemMoved(int from, int to) {
			notifyDataSetChanged();
		}

		public final void notifyItemRangeInserted(int start, int count) {
			notifyDataSetChanged();
		}

		public final void notifyItemRangeRemoved(int start, int count) {
			notifyDataSetChanged();
		}
	}

	/** Draws between rows. */
	public abstract static class ItemDecoration {

		/** Space kept above (top) and below (bottom) the row at position of count. */
		public void getItemOffsets(Rect offsets, int position, int count) {
		}

		/** Draws over the rows, in the coordinates of rows. */
		public abstract void onDrawOver(Canvas canvas, ViewGroup rows);
	}
}
