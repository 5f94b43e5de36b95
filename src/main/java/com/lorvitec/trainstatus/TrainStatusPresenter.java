package com.lorvitec.trainstatus;

import com.lorvitec.core.jsonparser.TrainStatusApi;

/**
 * Drives the train status screen: shows a status, refreshes it and shares it as a picture.
 */
public interface TrainStatusPresenter {
    void load(TrainStatusApi status);

    void attach();

    void detach();

    void refresh(String trainNumber, String day);

    void share();
}
