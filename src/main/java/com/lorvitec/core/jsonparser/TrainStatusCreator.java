/*
 * Lets Android's Parcelable machinery rebuild TrainStatusApi objects from a Parcel and allocate
 * arrays of them. Each override forwards to a helper, which calls the Parcel constructor or
 * returns an array of null entries.
 */
package com.lorvitec.core.jsonparser;

import android.os.Parcel;
import android.os.Parcelable;

final class TrainStatusCreator implements Parcelable.Creator<TrainStatusApi> {
    public TrainStatusApi createTrainStatus(Parcel in) {
        return new TrainStatusApi(in);
    }

    public TrainStatusApi[] newTrainStatusArray(int size) {
        return new TrainStatusApi[size];
    }

    @Override
    public TrainStatusApi createFromParcel(Parcel parcel) {
        return createTrainStatus(parcel);
    }

    @Override
    public TrainStatusApi[] newArray(int size) {
        return newTrainStatusArray(size);
    }
}
