/*
 * Loads stored search suggestions on a background thread and hands the list to a
 * SuggestionLoadListener on the main thread. When the listener is null the result is dropped.
 * Unlike the history loader, this task keeps its references after delivery.
 */
package com.lorvitec.storage.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvitec.storage.TrainDatabaseHelper;
import com.lorvitec.storage.listener.SuggestionLoadListener;

import java.util.ArrayList;

public class SuggestionLoadTask extends AsyncTask<Void, Void, ArrayList> {

    private Context context;
    private SuggestionLoadListener listener;

    public SuggestionLoadTask(Context context,
                              SuggestionLoadListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadSuggestions(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        deliverResult(result);
    }

    protected ArrayList loadSuggestions(Void... params) {
        // Each call makes a new helper, and loadSuggestions closes the connection itself.
        return new TrainDatabaseHelper(context).loadSuggestions();
    }

    protected void deliverResult(ArrayList result) {
        super.onPostExecute(result);
        if (listener != null)
            listener.onLoaded(result);
    }
}
