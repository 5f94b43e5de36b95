/*
 * Holder for both header rows of StationAdapter that keeps the container the adapter fills with
 * status lines. The container is null if the layout has no header_content_layout, and the adapter
 * checks for that.
 */
package com.lorvitec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvitec.R;

class StationHeaderViewHolder extends RecyclerView.ViewHolder {
	LinearLayout contentLayout;

	final StationAdapter adapter;

	public StationHeaderViewHolder(StationAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		contentLayout = (LinearLayout) itemView.findViewById(R.id.header_content_layout);

	}
}
