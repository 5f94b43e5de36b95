/*
 * Callback that receives the list of saved history entries loaded from the database.
 */
package com.lorvitec.storage.task;

import java.util.ArrayList;

public interface HistoryLoadListener {
    void onLoaded(ArrayList history);
}
