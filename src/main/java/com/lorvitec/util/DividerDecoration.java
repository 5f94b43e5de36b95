package com.lorvitec.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws the divider between rows, and above the first and below the last row when asked. Each
 * divider gets its own space, so it never covers a row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
	private final Drawable divider;
	private final boolean first;
	private final boolean last;

	public DividerDecoration(Drawable divider, boolean first, boolean last) {
		this.divider = divider;
		this.first = first;
		this.last = last;
	}

	// A divider without its own height (e.g. a plain colour) is drawn 1 px high.
	private int height() {
		return Math.max(divider.getIntrinsicHeight(), 1);
	}

	@Override
	public void getItemOffsets(Rect offsets, int position, int count) {
		if (position == 0 && first) {
			offsets.top += height();
		}
		if (position < count - 1 || last) {
			offsets.bottom += height();
		}
	}

	@Override
	public void onDrawOver(Canvas canvas, ViewGroup rows) {
		int left = rows.getPaddingLeft();
		int right = rows.getWidth() - rows.getPaddingRight();
		int count = rows.getChildCount();
		for (int i = 0; i < count; i++) {
			View row = rows.getChildAt(i);
			if (i == 0 && first) {
				divider.setBounds(left, row.getTop() - height(), right, row.getTop());
				divider.draw(canvas);
			}
			if (i < count - 1 || last) {
				divider.setBounds(left, row.getBottom(), right, row.getBottom() + height());
				divider.draw(canvas);
			}
		}
	}
}
