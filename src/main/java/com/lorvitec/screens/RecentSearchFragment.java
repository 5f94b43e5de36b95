/*
 * Shows recent train-status searches in a RecyclerView. onCreateView wires the list to an adapter
 * over recentItems and asks a SearchHistoryLoader for the history, which comes back through
 * onHistoryLoaded. Picking a row sends its train number and start day to the hosting BaseActivity
 * and records an analytics event. onDestroyView releases the loader.
 */
package com.lorvitec.screens;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.activites.BaseActivity;
import com.lorvitec.adapter.TrainHistoryAdapter;
import com.lorvitec.adapter.TrainHistoryListener;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.history.RecentSearchListener;
import com.lorvitec.history.SearchHistoryLoader;
import com.lorvitec.manager.SearchHistoryManager;
import com.lorvitec.util.DividerDecoration;

import java.util.ArrayList;

public class RecentSearchFragment extends Fragment implements TrainHistoryListener,
		RecentSearchListener {

	private TrainHistoryAdapter adapter;
	private RecyclerView recyclerView;
	private SearchHistoryManager presenter;
	/**
	 * Passed to the adapter when it is created and only ever cleared and refilled, never
	 * reassigned.
	 */
	private ArrayList recentItems = new ArrayList();

	private void trackRecentSearchEvent() {
		AnalyticsManager.getInstance().trackEvent("useraction", "trainstatus",
				"recentsearch");
	}

	private void setToolbarTitle() {
		Toolbar toolbar = (Toolbar) getActivity()
				.findViewById(R.id.toolbar);
		TextView textView = (TextView) toolbar
				.findViewById(R.id.toolbar_title);

		textView.setText(getActivity().getResources()
				.getString(R.string.recent_search_history));
		textView.setTextColor(getActivity().getResources()
				.getColor(R.color.action_bar_icon_color));
	}

    private void updateVisibility(int size) {
        if(size > 0)
            recyclerView.setVisibility(View.VISIBLE);
        else
            recyclerView.setVisibility(View.GONE);
    }


	// Removes the old rows from the adapter, then inserts the non-null new ones
	private void setItems(ArrayList items) {
		// The old size is read before clear so the removal notice covers exactly the rows that
		// existed, for example 5 old rows give notifyItemRangeRemoved(0, 5).
		int recentlistSize = recentItems.size();
		recentItems.clear();
		adapter.notifyItemRangeRemoved(0, recentlistSize);

		for (int i = 0; i < items.size(); i++) {
			// Every element must be a TrainRequest, because any other type throws
			// ClassCastException at this cast.
			TrainRequest item = (TrainRequest) items.get(i);
			// Null entries are skipped, so 4 loaded items with one null give 3 rows and
			// notifyItemRangeInserted(0, 3).
			if (item != null) {
				recentItems.add(item);
			}
		}

		recentlistSize = recentItems.size();
		adapter.notifyItemRangeInserted(0, recentlistSize);

        // An empty result hides the RecyclerView entirely (GONE) instead of showing zero rows.
        updateVisibility(adapter.getItemCount());
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.recent_search_history, container, false);

        recyclerView = (RecyclerView) layout.findViewById(R.id.recent_history);

        // The loader gets this fragment as its RecentSearchListener, so results arrive through
        // onHistoryLoaded.
        presenter = new SearchHistoryLoader(getActivity(), this);

        adapter = new TrainHistoryAdapter(recentItems, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


        recyclerView.setLayoutManager(layoutManager);
        Drawable divider = getActivity().getResources().getDrawable(R.drawable.listview_divider);
        recyclerView.addItemDecoration(new DividerDecoration(divider, false, true));
        recyclerView.setAdapter(adapter);

        // Loading starts only after the adapter is attached, because onHistoryLoaded calls
        // setItems, which uses adapter and recyclerView.
        presenter.loadHistory();
        adapter.notifyDataSetChanged();

        return layout;
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onHistorySelected(TrainRequest item) {

        Bundle extras = new Bundle();
        extras.putString("trainNumber", item.getTrainNumber());
        extras.putString("startDay", item.getStartDay());

        // getActivity() returns null once the fragment is detached, so navigation is skipped in
        // that case while the analytics event below is still sent.
        BaseActivity activity = (BaseActivity) getActivity();

        if (activity != null) {
            activity.showHomeFragment(extras);
        }

		trackRecentSearchEvent();
	}

	@Override
	public void onHistoryLoaded(ArrayList items) {
		setItems(items);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setToolbarTitle();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the loader created in onCreateView, so a view built again later gets a new
		// loader from the next onCreateView.
		presenter.release();
	}
}
