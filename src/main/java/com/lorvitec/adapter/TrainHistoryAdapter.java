/*
 * RecyclerView adapter for past TrainRequest entries that binds the train number, date and start
 * day into each row. The caller's list and the listener are kept in package-visible fields, which
 * TrainHistoryViewHolder reads when a row is tapped.
 */
package com.lorvitec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvitec.R;
import com.lorvitec.core.model.TrainRequest;

import java.util.ArrayList;

public class TrainHistoryAdapter extends RecyclerView.Adapter {

	/**
	 * Held by reference and not copied, so changes made to the caller's list appear after a notify
	 * call.
	 */
	ArrayList trainHistory;

	TrainHistoryListener listener;

	public TrainHistoryAdapter(ArrayList trainHistory, TrainHistoryListener listener) {
		this.trainHistory = trainHistory;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return trainHistory.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHistoryHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindHistoryRow((TrainHistoryViewHolder) holder, position);
	}

	/**
	 * The trainName view is given the request's date, not a name.
	 */
	public void bindHistoryRow(TrainHistoryViewHolder holder, int position) {
		final TrainRequest request = (TrainRequest) trainHistory.get(position);
		(holder).trainNumber.setText(request.getTrainNumber());
		(holder).trainName.setText(request.getDate());
		(holder).selectDay.setText(request.getStartDay());
	}

	public TrainHistoryViewHolder createHistoryHolder(ViewGroup parent, int viewType) {
		return new TrainHistoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(
				R.layout.trainhistory_info, parent, false));
	}
}
