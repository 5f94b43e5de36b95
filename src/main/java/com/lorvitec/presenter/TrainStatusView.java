package com.lorvitec.presenter;

import com.lorvitec.core.jsonparser.TrainStatusApi;

/**
 * Gets the answer of a train status fetch, or the news that it failed.
 */
public interface TrainStatusView {
    void onStatusLoaded(TrainStatusApi status);

    void onStatusError();
}
