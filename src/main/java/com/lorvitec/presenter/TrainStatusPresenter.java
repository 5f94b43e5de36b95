/*
 * Fetches a train's running status and hands each request to two save tasks. The constructor makes
 * this object the requester's callback, so every finished request lands in onSuccess or onFailure
 * until release clears it. A successful body is parsed once into a TrainStatusApi. Its category,
 * action and label are sent as an analytics event before the same object goes to the view. A
 * failed request only tells the view that it failed.
 */
package com.lorvitec.presenter;

import android.content.Context;
import android.net.Uri;

import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.network.NetworkManager;
import com.lorvitec.network.api.RequestCallback;
import com.lorvitec.network.api.RequestSender;
import com.lorvitec.service.TrainStatusService;
import com.lorvitec.storage.task.HistorySaveTask;
import com.lorvitec.storage.task.SuggestionSaveTask;

/**
 * Asks the server for a train's status, tracks the answer's analytics event and hands the parsed
 * answer to the view.
 */
public class TrainStatusPresenter implements TrainStatusService, RequestCallback {
    private Context context;
    private TrainStatusView view;
    private RequestSender requester;

    public TrainStatusPresenter(Context context, TrainStatusView view) {
        this.context = context;
        this.view = view;
        requester = NetworkManager.getInstance().createRequester(context);
        requester.setCallback(this);
    }

    @Override
    public void getTrainStatus(String trainNumber, String day) {
        // Both values are URL-encoded, so a value such as "a b" goes out as a%20b and cannot break
        // the query string.
        requester.sendRequest(NetworkManager.getInstance().getBaseUrl() + "trainstatus?train_number="
                + Uri.encode(trainNumber) + "&day=" + Uri.encode(day), "trainstatus");
    }

    @Override
    public void saveTrainRequest(TrainRequest request) {
        // The same request goes to a HistorySaveTask and a SuggestionSaveTask, each started on its
        // own.
        new HistorySaveTask(context, request).execute();
        new SuggestionSaveTask(context, request).execute();
    }

    /**
     * Answers arriving after this are dropped.
     */
    @Override
    public void release() {
        requester.clearCallback();
    }

    @Override
    public void onSuccess(String response) {
        TrainStatusApi status = new TrainStatusApi(response);
        AnalyticsManager.getInstance().trackEvent(status.getCategory(), status.getAction(),
                status.getLabel());
        view.onStatusLoaded(status);
    }

    @Override
    public void onFailure(String message) {
        view.onStatusError();
    }
}
