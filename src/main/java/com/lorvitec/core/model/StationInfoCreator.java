/*
 * Lets Android rebuild StationInfo objects from a Parcel by handing the Parcel to StationInfo's
 * Parcel constructor.
 */
package com.lorvitec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

final class StationInfoCreator implements Parcelable.Creator<StationInfo> {
    @Override
    public StationInfo createFromParcel(Parcel source) {
        return new StationInfo(source);
    }

    @Override
    public StationInfo[] newArray(int size) {
        // Returns an array of the requested length whose slots are all null.
        return new StationInfo[size];
    }
}
