/*
 * Lists the calls DefaultTrainStatusPresenter makes on the train status screen. These are content
 * setters that load fills from an answer, menu and refresh-indicator controls used around refresh,
 * and dialogs for no connection, retry and sharing.
 */
package com.lorvitec.trainstatus;

import android.net.Uri;

import com.lorvitec.core.jsonparser.TrainStatusApi;

import java.util.ArrayList;

/**
 * The train status screen as the presenter drives it.
 */
public interface TrainStatusView {
    void showStatus(TrainStatusApi status);

    void showTitle(String title);

    void showSubtitle(String subtitle);

    void showStatusLines(ArrayList statusLines);

    void showStations(ArrayList stations);

    void showJourneyOver();

    void showReachedTime(String reachedTime);

    void showDelayTime(String delayTime);

    void showCancelTime(String cancelTime);

    void refreshMenu();

    void hideRefreshMenuItem();

    void showRefreshing();

    void stopRefreshing();

    /**
     * The presenter passes 2000 here when there is no connection.
     */
    void stopRefreshAfter(long delay);

    void showNoInternetDialog();

    void showRetryMessage();

    void showAdContainer();

    void showShareDialog(Uri uri, String mimeType);
}
