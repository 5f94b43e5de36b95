package com.lorvitec.manager;

/**
 * Loads the saved train requests for the recent searches screen.
 */
public interface SearchHistoryManager {
    void loadHistory();

    void release();
}
