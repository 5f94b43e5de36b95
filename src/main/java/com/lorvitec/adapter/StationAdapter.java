/*
 * RecyclerView adapter for a train status screen made of two header rows followed by one row per
 * StationInfo. Positions 0 and 1 both use StationHeaderViewHolder, and each is filled with one
 * inflated row per status line. Later positions map to stations offset by two. Station rows
 * alternate between two colors by position parity, swapping the text and background colors between
 * even and odd rows.
 */
package com.lorvitec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.core.model.StationInfo;

import java.util.ArrayList;

public class StationAdapter extends RecyclerView.Adapter {

	private ArrayList stations;

	/**
	 * Strings shown in the header rows. Both header holders receive the same lines on every bind.
	 */
	private ArrayList statusLines;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Empties the container first so that a rebound header does not collect duplicate lines. If
	 * the layout has no header_content_layout, the lines are still inflated but never attached.
	 */
	private void bindStatusLines(final StationHeaderViewHolder holder) {
		if (holder.contentLayout != null) {
			holder.contentLayout.removeAllViewsInLayout();
		}
		for (int i = 0; i < statusLines.size(); i++) {
			final String statusLine = (String) statusLines.get(i);
			RelativeLayout lin = (RelativeLayout) inflater.inflate(
					R.layout.activity_header_train_sataus, null, false);
			TextView tv1 = (TextView) lin.findViewById(R.id.value);
			tv1.setText(statusLine);
			if (holder.contentLayout != null) {
				holder.contentLayout.addView(lin);
			}
		}
	}

	private boolean isTopHeader(int position) {
		return position == 0;
	}

	private boolean isStationHeader(int position) {
		return position == 1;
	}

	/**
	 * Skips the two header rows, so position 2 maps to stations index 0 and position 5 maps to
	 * index 3.
	 */
	private StationInfo getStation(int position) {
		return (StationInfo) stations.get(position - 2);
	}

	/**
	 * View type codes 0, 1 and 2, which getItemViewType returns and onCreateViewHolder matches.
	 */
	private final int TYPE_TOP_HEADER = 0;

	private final int TYPE_STATION_HEADER = TYPE_TOP_HEADER + 1;

	private final int TYPE_STATION = TYPE_STATION_HEADER + 1;

	public StationAdapter(Context context, ArrayList stations,
			ArrayList statusLines, LayoutInflater inflater) {
		this.stations = new ArrayList();
		this.stations = stations;

		this.statusLines = statusLines;
		this.context = context;
		this.inflater = inflater;

	}

	@Override
	public int getItemViewType(int position) {
		if (isTopHeader(position))
			return TYPE_TOP_HEADER;
		else if (isStationHeader(position))
			return TYPE_STATION_HEADER;
		else
			return TYPE_STATION;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;

		// This local inflater, taken from the parent's context, hides the inflater field within
		// this method.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		if (viewType == TYPE_TOP_HEADER) {
			View v = inflater.inflate(R.layout.activity_trainstatus_listviewheader, parent, false);

			viewHolder = new StationHeaderViewHolder(this, v);
		} else if (TYPE_STATION_HEADER == viewType) {
			View v = inflater.inflate(R.layout.recycler_stations_listview_heading, parent, false);

			viewHolder = new StationHeaderViewHolder(this, v);
		} else if (TYPE_STATION == viewType) {
			View v = inflater.inflate(R.layout.recycler_row_station, parent, false);

			viewHolder = new StationViewHolder(this, v);
		} else {
			// Reached only for a view type other than the three codes above.
			throw new RuntimeException("there is no type that matches the type " + viewType
					+ " + make sure your using types correctly");
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof StationHeaderViewHolder) {
			bindStatusLines((StationHeaderViewHolder) holder);
		} else {
			if (holder instanceof StationViewHolder) {
				// Only positions 2 and up reach this branch, so getStation's offset stays in
				// range. Even positions use color two for text and color one for the background,
				// and odd positions use the reverse. So the first station (position 2) and the
				// third (position 4) share colors.
				StationInfo station = getStation(position);
				((StationViewHolder) holder).stationName.setText(station.getStationName());
				((StationViewHolder) holder).estimatedTime.setText(station.getEstimatedTime());
				((StationViewHolder) holder).platformNo.setText("Platform " + station.getPlatformNumber());
				((StationViewHolder) holder).platformNo.setTextColor(position % 2 == 0 ? context
						.getResources().getColor(R.color.listview_background_color_two) : context
						.getResources().getColor(R.color.listview_background_color_one));
				((StationViewHolder) holder).stationName.setTextColor(position % 2 == 0 ? context
						.getResources().getColor(R.color.listview_background_color_two) : context
						.getResources().getColor(R.color.listview_background_color_one));
				((StationViewHolder) holder).estimatedTime.setTextColor(position % 2 == 0 ? context
						.getResources().getColor(R.color.listview_background_color_two) : context
						.getResources().getColor(R.color.listview_background_color_one));
				((StationViewHolder) holder).rowItem.setBackgroundColor(position % 2 == 0 ? context
						.getResources().getColor(R.color.listview_background_color_one) : context
						.getResources().getColor(R.color.listview_background_color_two));
			}
		}

	}

	@Override
	public int getItemCount() {
		// Two header rows plus one per station, so an empty station list still shows both headers.
		return stations.size() + 2;
	}

	/**
	 * Empties the held list in place and then adds each new station, sending an insert
	 * notification at index i.
	 */
	public void setStations(ArrayList stations) {
		this.stations.clear();
		notifyDataSetChanged();
		for (int i = 0; i < stations.size(); i++) {
			this.stations.add(stations.get(i));
			notifyItemInserted(i);
		}
	}

	/**
	 * Refills the header lines in place. The headers redraw from this list on their next bind.
	 */
	public void setStatusLines(ArrayList statusLines) {
		this.statusLines.clear();
		notifyDataSetChanged();
		for (int i = 0; i < statusLines.size(); i++) {
			this.statusLines.add(statusLines.get(i));
			notifyItemInserted(0);
		}
	}

}
