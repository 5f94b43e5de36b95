/*
 * Maps a TrainStatusApi answer onto the train status screen and handles refresh and share. It
 * builds a presenter.TrainStatusPresenter with itself as that presenter's view. A refresh
 * therefore goes out through that fetcher and comes back through onStatusLoaded or onStatusError.
 * Those methods stop the refresh indicator and then either show a retry message or call load
 * again. load stores the answer that attach reads, so load must run before attach, and detach
 * releases the fetcher so later answers are dropped.
 */
package com.lorvitec.trainstatus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.service.TrainStatusService;
import com.lorvitec.util.network.ConnectivityChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Fills the train status screen from a status answer. Refresh fetches again through
 * presenter.TrainStatusPresenter, which reports back to this class.
 */
public class DefaultTrainStatusPresenter implements TrainStatusPresenter,
        com.lorvitec.presenter.TrainStatusView {
    private Context context;
    private TrainStatusView view;
    /**
     * Last answer given to load; null until then.
     */
    private TrainStatusApi status;
    private TrainStatusService fetcher;

    public DefaultTrainStatusPresenter(Context context, TrainStatusView view) {
        this.context = context;
        this.view = view;
        fetcher = new com.lorvitec.presenter.TrainStatusPresenter(context, this);
    }

    private boolean isJourneyOver() {
        return "TRAIN_JOURNEY_OVER".equalsIgnoreCase(status.getTrainStatus());
    }

    /**
     * The status code in words, e.g. TRAIN_JOURNEY_OVER gives "Journey over".
     */
    private String statusText() {
        String code = status.getTrainStatus();
        if (code == null) {
            return "";
        }
        // For example, TRAIN_RUNNING_LATE loses every "TRAIN_", has its underscores turned into
        // spaces and becomes "running late"; the next line makes that "Running late".
        String text = code.replace("TRAIN_", "").replace('_', ' ').toLowerCase(Locale.ROOT);
        // The empty check guards charAt(0) when the code held nothing but "TRAIN_".
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    @Override
    public void load(TrainStatusApi status) {
        this.status = status;
        view.showStatus(status);
        view.showTitle(status.getTrainNumber() + " " + status.getTrainName());
        view.showSubtitle(statusText());
        // A finished journey shows arrival, delay and, only when the train ended before its
        // destination, the terminating message. Otherwise the screen shows the status lines and
        // the stations, with an empty list when the answer has none.
        if (isJourneyOver()) {
            view.showJourneyOver();
            view.showReachedTime(status.getLastArrivedMessage());
            view.showDelayTime(status.getDelayMessage());
            view.showCancelTime(status.isTerminatingBeforeDestination()
                    ? status.getTerminatingMessage() : "");
        } else {
            view.showStatusLines(status.getStatusMessages());
            view.showStations(status.getStations() == null ? new ArrayList() : status.getStations());
        }
        view.refreshMenu();
    }

    @Override
    public void attach() {
        if (isJourneyOver()) {
            view.hideRefreshMenuItem();
        }
    }

    @Override
    public void detach() {
        fetcher.release();
    }

    @Override
    public void refresh(String trainNumber, String day) {
        // When offline, the dialog shows and the indicator is stopped after a delay of 2000; no
        // request is sent.
        if (!new ConnectivityChecker(context).isConnected()) {
            view.showNoInternetDialog();
            view.stopRefreshAfter(2000);
            return;
        }
        view.showRefreshing();
        fetcher.getTrainStatus(trainNumber, day);
    }

    /**
     * Draws the window into a PNG in the cache folder (the external one when there is one) and
     * offers it for sharing.
     */
    @Override
    public void share() {
        File file;
        try {
            // The cast needs the context to be an Activity; any failure in this block, including a
            // failed cast, ends in the catch below.
            View window = ((Activity) context).getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                    Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File dir = context.getExternalCacheDir();
            file = new File(dir != null ? dir : context.getCacheDir(), "train_status.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the screen shows its ad container and a retry message, and no share
            // dialog opens.
            view.showAdContainer();
            view.showRetryMessage();
            return;
        }
        view.showShareDialog(Uri.fromFile(file), "image/png");
    }

    @Override
    public void onStatusLoaded(TrainStatusApi answer) {
        view.stopRefreshing();
        if (answer.isError()) {
            view.showRetryMessage();
        } else {
            load(answer);
        }
    }

    @Override
    public void onStatusError() {
        view.stopRefreshing();
        view.showRetryMessage();
    }
}
