/*
 * Row holder for the train history list that looks up its three text views and root layout. It
 * reports a tap on the root layout to the adapter's listener.
 */
package com.lorvitec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.core.model.TrainRequest;

public class TrainHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	TextView trainNumber;

	TextView trainName;

	TextView selectDay;

	LinearLayout rootLayout;

	final TrainHistoryAdapter adapter;

	public TrainHistoryViewHolder(TrainHistoryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		trainNumber = (TextView) itemView.findViewById(R.id.trainNumber);
		trainName = (TextView) itemView.findViewById(R.id.trainName);
		selectDay = (TextView) itemView.findViewById(R.id.selectDay);
		rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);

		rootLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Reads the adapter position at tap time, so the request passed on matches the row's
		// current place in the list.
		adapter.listener.onHistorySelected((TrainRequest) adapter.trainHistory.get(getAdapterPosition()));

	}

}
