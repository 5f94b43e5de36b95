/*
 * Writes one train request to history on a background thread. It then removes the oldest row if
 * history holds more than ten. The save comes first so that the new row counts toward the limit.
 */
package com.lorvitec.storage.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.storage.TrainDatabaseHelper;

public class HistorySaveTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private TrainRequest item;

    public HistorySaveTask(Context context,
                           TrainRequest item) {
        this.context = context;
        this.item = item;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveHistory(params);
    }

    protected Void saveHistory(Void... params) {
        TrainDatabaseHelper helper = new TrainDatabaseHelper(context);
        helper.saveHistory(item);
        helper.trimHistory();
        return null;
    }
}
