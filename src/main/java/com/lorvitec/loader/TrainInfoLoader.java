/*
 * Reads the bundled raw resource train_info on a background thread, parses it with TrainInfoParser
 * into a list, and hands the list to an ItemsCallback on the main thread. doInBackground and
 * onPostExecute delegate to loadTrainInfo and deliverResult.
 */
package com.lorvitec.loader;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.lorvitec.R;
import com.lorvitec.callbacks.ItemsCallback;
import com.lorvitec.parser.TrainInfoParser;

import java.io.InputStream;
import java.util.ArrayList;

public class TrainInfoLoader extends AsyncTask<Void, Void, ArrayList> {
    private Context context;
    private ItemsCallback callback;

    public TrainInfoLoader(Context context,
                           ItemsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return loadTrainInfo(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        deliverResult(result);
    }

    protected ArrayList loadTrainInfo(Void... params) {
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.train_info);

        return new TrainInfoParser(inputStream).parse();
    }

    protected void deliverResult(ArrayList result) {
        super.onPostExecute(result);
        // With zero items the callback gets onReset instead, so it sees either a non-empty list or
        // a reset.
        if (result.size() > 0) {
            callback.onItemsLoaded(result);
        } else {
            callback.onReset();
        }
    }
}
