/*
 * Saves one search suggestion on a background thread, then removes the oldest suggestion once the
 * table holds more than five.
 */
package com.lorvitec.storage.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lorvitec.core.model.TextItem;
import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.storage.TrainDatabaseHelper;

public class SuggestionSaveTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private TextItem suggestion;

    public SuggestionSaveTask(Context context,
                              TrainRequest request) {
        this.context = context;
        this.suggestion = new TextItem();
        suggestion.setTitle(request.getTrainNumber());
        suggestion.setSubtitle(request.getDate());
    }

    public SuggestionSaveTask(Context context,
                              TextItem suggestion) {
        this.context = context;
        this.suggestion = suggestion;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveSuggestion(params);
    }

    protected Void saveSuggestion(Void... params) {
        TrainDatabaseHelper helper = new TrainDatabaseHelper(context);
        helper.saveSuggestion(suggestion);
        helper.trimSuggestions(5);
        return null;
    }
}
