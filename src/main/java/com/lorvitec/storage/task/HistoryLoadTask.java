/*
 * Loads the saved history list through TrainDatabaseHelper on a background thread and passes it to
 * a HistoryLoadListener on the main thread. After delivery the task drops its context and
 * listener, so each instance delivers at most once.
 */
package com.lorvitec.storage.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvitec.storage.TrainDatabaseHelper;

import java.util.ArrayList;

public class HistoryLoadTask extends AsyncTask<Void, Void, ArrayList> {

    private Context context;
    private HistoryLoadListener listener;

    public HistoryLoadTask(Context context,
                           HistoryLoadListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadHistory(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        deliverResult(result);
    }

    protected ArrayList loadHistory(Void... params) {
        return new TrainDatabaseHelper(context).loadHistory();
    }

    private void clearReferences() {
        context = null;
        listener = null;
    }

    protected void deliverResult(ArrayList result) {
        super.onPostExecute(result);
        // A null result skips the listener but still clears the references.
        if (result == null) {
            clearReferences();
            return;
        }
        listener.onLoaded(result);
        clearReferences();
    }
}
