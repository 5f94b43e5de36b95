/*
 * Holder for one station row in StationAdapter. It keeps the name, estimated time and platform
 * text views, plus the row layout that the adapter recolors by position parity on each bind.
 */
package com.lorvitec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitec.R;

class StationViewHolder extends RecyclerView.ViewHolder {
	TextView stationName;

	TextView estimatedTime;

	LinearLayout rowItem;

	TextView platformNo;

	final StationAdapter adapter;

	public StationViewHolder(StationAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		stationName = (TextView) itemView.findViewById(R.id.station_name);
		estimatedTime = (TextView) itemView.findViewById(R.id.estimated_time);
		rowItem = (LinearLayout) itemView.findViewById(R.id.row_item);
		platformNo = (TextView) itemView.findViewById(R.id.platform_no);

	}
}
