/*
 * RecyclerView adapter that lists ResolveInfo entries, with each row showing a label and icon
 * loaded through the given PackageManager. The list, listener and intent sit in package-visible
 * fields so that AppChooserViewHolder can read the tapped entry and pass it, together with the
 * same intent, to the listener.
 */
package com.lorvitec.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvitec.R;

import java.util.List;

public class AppChooserAdapter extends RecyclerView.Adapter {

	/**
	 * Read directly by AppChooserViewHolder when a row is clicked. Every element must be a
	 * ResolveInfo, because both binding and clicks cast to that type.
	 */
	List items;
	private PackageManager packageManager = null;
	AppChooserListener listener;
	Intent intent;

	public AppChooserAdapter(List items, PackageManager pm,
			AppChooserListener listener, Intent intent) {
		super();
		this.packageManager = pm;
		this.items = items;
		this.listener = listener;
		this.intent = intent;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRowHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindRow((AppChooserViewHolder) holder, position);
	}

	/**
	 * Loads the label and icon through the PackageManager on every bind and caches neither of
	 * them.
	 */
	public void bindRow(AppChooserViewHolder holder, int position) {
		( holder).label
				.setText(( (ResolveInfo) items
						.get(position)).loadLabel(packageManager));
		( holder).icon
				.setImageDrawable(( (ResolveInfo) items
						.get(position)).loadIcon(packageManager));

	}

	public AppChooserViewHolder createRowHolder(ViewGroup parent, int viewType) {
		return new AppChooserViewHolder(this,
				LayoutInflater
						.from(parent.getContext())
						.inflate(R.layout.app_chooser_row, parent, false));
	}
}
