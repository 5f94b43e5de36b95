/*
 * Callback that receives the list of suggestions loaded from the database.
 */
package com.lorvitec.storage.listener;

import java.util.ArrayList;

public interface SuggestionLoadListener {
    void onLoaded(ArrayList suggestions);
}
