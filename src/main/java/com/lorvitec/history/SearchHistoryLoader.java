/*
 * Loads saved train requests by starting a HistoryLoadTask with itself as that task's listener,
 * then passes the list to the RecentSearchListener given at construction. release clears that
 * listener, and onLoaded checks it, so a list arriving after release is dropped.
 */
package com.lorvitec.history;

import android.content.Context;

import com.lorvitec.manager.SearchHistoryManager;
import com.lorvitec.storage.task.HistoryLoadListener;
import com.lorvitec.storage.task.HistoryLoadTask;

import java.util.ArrayList;

/**
 * Reads the history in the background and hands it to the listener, unless released first.
 */
public class SearchHistoryLoader implements SearchHistoryManager, HistoryLoadListener {
    private Context context;
    private RecentSearchListener listener;

    public SearchHistoryLoader(Context context, RecentSearchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void loadHistory() {
        new HistoryLoadTask(context, this).execute();
    }

    @Override
    public void release() {
        listener = null;
    }

    @Override
    public void onLoaded(ArrayList list) {
        if (listener != null) {
            listener.onHistoryLoaded(list);
        }
    }
}
