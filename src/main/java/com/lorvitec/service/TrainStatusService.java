package com.lorvitec.service;

import com.lorvitec.core.model.TrainRequest;

/**
 * Fetches a train's running status and saves the requests made.
 */
public interface TrainStatusService {
    void getTrainStatus(String trainNumber, String day);

    void saveTrainRequest(TrainRequest request);

    void release();
}
