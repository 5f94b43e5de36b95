package com.lorvitec.history;

import java.util.ArrayList;

/**
 * Receives the saved train requests, newest first.
 */
public interface RecentSearchListener {
    void onHistoryLoaded(ArrayList items);
}
