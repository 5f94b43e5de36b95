/*
 * RecyclerView adapter for TextItem rows that brings its own copy of the list into line with a new
 * list. It does this through separate remove, insert and move notifications, so RecyclerView can
 * animate each change. Each row is a TrainViewHolder that receives the shared SelectionListener.
 */
package com.lorvitec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvitec.R;
import com.lorvitec.adapter2.TrainViewHolder;
import com.lorvitec.callbacks.SelectionListener;
import com.lorvitec.core.model.TextItem;

import java.util.ArrayList;
import java.util.List;

public class ListItemAdapter extends RecyclerView.Adapter {

	private ArrayList items;
	private SelectionListener listener;

	public ListItemAdapter(ArrayList items, SelectionListener listener) {
		// The list is copied, so later changes to the caller's list do not reach the adapter until
		// updateItems is called.
		this.items = new ArrayList(items);
		this.listener = listener;
	}

	/**
	 * Walks backwards so that removing index i does not shift the indices still to be visited.
	 * Membership is decided by TextItem equals.
	 */
	private void removeMissing(final List items) {
		for (int i = this.items.size() - 1; i >= 0; i--) {
			final TextItem item = (TextItem) this.items.get(i);
			if (!items.contains(item)) {
				removeItem(i);
			}
		}
	}

	private void addNewItems(final List items) {
		final int size = items.size();
		for (int i = 0; i < size; i++) {
			final TextItem item = (TextItem) items.get(i);
			if (!this.items.contains(item)) {
				insertItem(i, item);
			}
		}
	}

	/**
	 * Fills target positions from the last one down. Each move takes the item from wherever it
	 * currently sits.
	 */
	private void moveItems(final List items) {
		for (int i = items.size() - 1; i >= 0; i--) {
			final TextItem item = (TextItem) items.get(i);
			final int fromPosition = this.items.indexOf(item);
			if (fromPosition >= 0 && fromPosition != i) {
				moveItem(fromPosition, i);
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	public void insertItem(int position, TextItem item) {
		items.add(position, item);
		notifyItemInserted(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((TrainViewHolder) holder, position);
	}

	public void bindItem(TrainViewHolder holder, int position) {
		holder.bind((TextItem) items.get(position));

	}

	/**
	 * The order matters: after removals and inserts every target item is present, so the move pass
	 * only reorders. Example: current [A,B,C], new [C,D,A]; removing B gives [A,C], inserting D at
	 * 1 gives [A,D,C], and moves from the end give [D,C,A] and then [C,D,A].
	 */
	public void updateItems(List newItems) {
		removeMissing(newItems);
		addNewItems(newItems);
		moveItems(newItems);
	}

	public TrainViewHolder createItemHolder(ViewGroup parent, int viewType) {
		return new TrainViewHolder(LayoutInflater.from(parent.getContext()).inflate(
				R.layout.list_item_layout, parent, false), listener);
	}

	/**
	 * Removes the item and then reinserts it, which matches how RecyclerView reads
	 * notifyItemMoved.
	 */
	public void moveItem(int fromPosition, int toPosition) {
		final TextItem item = (TextItem) items.remove(fromPosition);
		items.add(toPosition, item);
		notifyItemMoved(fromPosition, toPosition);
	}

	public TextItem removeItem(int position) {
		final TextItem item = (TextItem) items.remove(position);
		notifyItemRemoved(position);
		return item;
	}

}
