/*
 * Holds one station row of a train status as three strings and carries it through an Android
 * Parcel. The Parcel constructor reads stationName, eta and platform in the same order that
 * writeToParcel writes them. If the order or count changes in one place but not the other, every
 * field after the change is read into the wrong slot.
 */
package com.lorvitec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One upcoming station of a train status: name, estimated time and platform.
 */
public class StationInfo implements Parcelable {
    private String stationName;
    private String eta;
    private String platform;

    /**
     * Lets a caller build an instance field by field through the setters; until then all three
     * fields are null.
     */
    public StationInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public StationInfo(Parcel source) {
        stationName = source.readString();
        eta = source.readString();
        platform = source.readString();
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getEstimatedTime() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getPlatformNumber() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationName);
        dest.writeString(eta);
        dest.writeString(platform);
    }

    public static final Creator<StationInfo> CREATOR = new StationInfoCreator();
}
