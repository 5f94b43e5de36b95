/*
 * Turns one train-status JSON reply into fields that screens read through getters, and carries
 * those fields between Android components as a Parcelable. The JSON constructor parses the string
 * and passes the object to parseResponse. That method fills the journey fields when is_error is 0
 * and the error fields when it is 1, then reads the analytics event whatever the value. The Parcel
 * constructor must read values in exactly the order writeToParcel writes them, and CREATOR, a
 * TrainStatusCreator, is how Android reaches it. getStatusMessages gathers whichever messages were
 * present into one list for display.
 */
package com.lorvitec.core.jsonparser;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvitec.core.model.StationInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainStatusApi implements Parcelable {

    // Train status values read from the response
    private int statusCode;
    private String trainNumber;
    private String trainName;
    private String trainStatus;
    private String delayMessage;
    private String lastUpdatedMessage;
    private String distanceMessage;
    private String lastLeftMessage;
    private String departureMessage;
    private String errorMessage;
    private String notStartingMessage;
    private String lastHaltedMessage;
    private String lastArrivedMessage;
    private String statusMessage;
    private String currentTime;
    private String haltingPlatformMessage;
    private boolean terminatingBeforeDestination;
    private String terminatingMessage;
    /**
     * A list of StationInfo that stays null unless the reply has upcoming_stations. Unlike the
     * other fields it is package-private.
     */
    ArrayList stations;
    /**
     * Filled only from an error reply, and not written to the Parcel.
     */
    private int fetchSuccessFlag;

    // Status values and JSON keys
    private final String haltingStatus = "TRAIN_HALTING_AT_STATION";
    @SuppressWarnings("unused")
    private final String inBetweenStatus = "TRAIN_IN_BETWEEN_STATION";
    @SuppressWarnings("unused")
    private final String notStartedStatus = "TRAIN_NOT_STARTED";
    @SuppressWarnings("unused")
    private final String cancelledStatus = "TRAIN_COMPLETELY_CANCELLED";
    private final String errorKey = "is_error";
    private final String trainNumberKey = "train_number";
    private final String trainNameKey = "train_name";
    private final String currentTimeKey = "current_time";
    private final String trainStatusKey = "train_status";
    private final String delayMessageKey = "delay_message";
    private final String departureMessageKey = "departure_message";
    private final String lastUpdatedMessageKey = "last_updated_time_message";
    private final String distanceMessageKey = "distance_to_next_station_message";
    private final String lastLeftMessageKey = "last_left_station_message";
    private final String upcomingStationsKey = "upcoming_stations";
    private final String stationNameKey = "station_name";
    private final String etaKey = "eta";
    private final String platformKey = "platform";
    private final String lastHaltedMessageKey = "last_halted_station_message";
    private final String lastArrivedMessageKey = "last_arrived_station_message";
    private final String statusMessageKey = "status_message";
    private final String notStartingMessageKey = "train_not_starting_from_source_message";
    private final String haltingPlatformMessageKey = "halting_platform_message";
    private final String errorMessageKey = "error_message";
    private final String fetchSuccessKey = "is_fetching_train_status_successful";
    private final String terminatingKey = "is_train_terminating_before_destination";
    private final String terminatingMessageKey = "train_terminating_before_destination_message";
    private final String analyticsKey = "google_analytics";
    private final String eventKey = "event";
    private final String categoryKey = "category";
    private final String actionKey = "action";
    private final String labelKey = "label";

    // Analytics event fields from the response
    private String category;
    private String action;
    private String label;

    // Constructor to initialize the class variable with value retrieved from json response
    public TrainStatusApi(String json) {
        // Malformed JSON is logged and counts as an error; the object may be left partly filled.
        try {
            JSONObject response = new JSONObject(json);
            parseResponse(response);
        } catch (JSONException e) {
            statusCode = 1;
            e.printStackTrace();
        }
    }

    private void parseResponse(JSONObject response) throws JSONException {
        // Parses the JSON object and assigns the values to the class fields
        if (response.has(errorKey)) {
            // Read first because its value picks which group of fields is parsed below.
            statusCode = response.getInt(errorKey);
        }

        // An is_error of 2, for example, matches neither branch, so only the analytics fields are
        // read and isError then returns false.
        if (statusCode == 0) {
            // Parsing no error response
            if (response.has(trainNumberKey)) {
                trainNumber = response.getString(trainNumberKey);
            }
            if (response.has(trainNameKey)) {
                trainName = response.getString(trainNameKey);
            }
            if (response.has(currentTimeKey)) {
                currentTime = response.getString(currentTimeKey);
            }
            if (response.has(trainStatusKey)) {
                trainStatus = response.getString(trainStatusKey);
            }
            if (response.has(delayMessageKey)) {
                delayMessage = response.getString(delayMessageKey);
            }
            if (response.has(departureMessageKey)) {
                departureMessage = response.getString(departureMessageKey);
            }
            if (response.has(haltingPlatformMessageKey)) {
                haltingPlatformMessage = response.getString(haltingPlatformMessageKey);
            }
            if (response.has(lastUpdatedMessageKey)) {
                lastUpdatedMessage = response.getString(lastUpdatedMessageKey);
            }
            if (response.has(distanceMessageKey)) {
                distanceMessage = response.getString(distanceMessageKey);
            }
            if (response.has(lastLeftMessageKey)) {
                lastLeftMessage = response.getString(lastLeftMessageKey);
            }
            if (response.has(lastHaltedMessageKey)) {
                lastHaltedMessage = response.getString(lastHaltedMessageKey);
            }
            if (response.has(lastArrivedMessageKey)) {
                lastArrivedMessage = response.getString(lastArrivedMessageKey);
            }
            if (response.has(statusMessageKey)) {
                statusMessage = response.getString(statusMessageKey);
            }
            if (response.has(notStartingMessageKey)) {
                notStartingMessage = response.getString(notStartingMessageKey);
            }
            if (response.has(terminatingKey)) {
                // getBoolean throws when the value cannot be read as a boolean, and the
                // constructor then sets statusCode to 1.
                terminatingBeforeDestination = response.getBoolean(terminatingKey);
            }
            if (response.has(terminatingMessageKey)) {
                terminatingMessage = response.getString(terminatingMessageKey);
            }
            if (response.has(upcomingStationsKey)) {
                JSONArray jsonArray = response.getJSONArray(upcomingStationsKey);
                // A new list is made on each parse and keeps the array's order. An element that is
                // not an object throws and stops parsing.
                stations = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject stationObj = jsonArray.getJSONObject(i);
                    StationInfo station = new StationInfo();
                    // A missing station key leaves that StationInfo property unset; the station is
                    // still added.
                    if (stationObj.has(stationNameKey)) {
                        station.setStationName(stationObj.getString(stationNameKey));
                    }
                    if (stationObj.has(etaKey)) {
                        station.setEta(stationObj.getString(etaKey));
                    }
                    if (stationObj.has(platformKey)) {
                        station.setPlatform(stationObj.getString(platformKey));
                    }
                    stations.add(station);
                }
            }
        } else if (statusCode == 1) {
            if (response.has(errorMessageKey)) {
                errorMessage = response.getString(errorMessageKey);
            }
            if (response.has(trainNumberKey)) {
                trainNumber = response.getString(trainNumberKey);
            }
            if (response.has(fetchSuccessKey)) {
                fetchSuccessFlag = response.getInt(fetchSuccessKey);
            }
        }

        // The analytics block is required: if it or any of its three fields is missing, a
        // JSONException reaches the constructor's catch, which marks the answer as an error.
        JSONObject object = response.getJSONObject(analyticsKey).getJSONObject(eventKey);
        category = object.getString(categoryKey);
        action = object.getString(actionKey);
        label = object.getString(labelKey);
    }

    /**
     * The three analytics getters return null when parsing stopped before the analytics block was
     * read.
     */
    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns null, not an empty list, when the reply had no upcoming_stations.
     */
    public ArrayList getStations(){
        return stations;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written is a file descriptor.
        return 0;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isError() {
        // True for an is_error of 1, and also for the 1 that the constructor sets on malformed
        // JSON or a failed read.
        return statusCode == 1;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getDelayMessage() {
        return delayMessage;
    }

    public String getTrainStatus() {
        return trainStatus;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getLastArrivedMessage() {
        return lastArrivedMessage;
    }

    public boolean isTerminatingBeforeDestination() {
        return terminatingBeforeDestination;
    }

    public String getTerminatingMessage() {
        return terminatingMessage;
    }

    // Collects the available status messages in display order
    public ArrayList getStatusMessages() {
        // The order of the checks below is the display order. Example: with trainStatus
        // TRAIN_JOURNEY_OVER, delayMessage empty and lastLeftMessage set, the list is
        // [TRAIN_JOURNEY_OVER, lastLeftMessage].
        ArrayList messages = new ArrayList();

        if (trainStatus != null) {
            // The status code itself is shown only for a finished journey, compared without regard
            // to case.
            if (trainStatus.equalsIgnoreCase("TRAIN_JOURNEY_OVER")) {
                messages.add(trainStatus);
            }
        }

        if (lastLeftMessage != null) {
            messages.add(lastLeftMessage);
        }
        // Only the delay message is also skipped when empty; every other message is added even if
        // it is empty.
        if (delayMessage != null && !delayMessage.equals("")) {
            messages.add(delayMessage);
        }
        if (statusMessage != null) {
            messages.add(statusMessage);
        }
        if (notStartingMessage != null) {
            messages.add(notStartingMessage);
        }
        if (departureMessage != null) {
            messages.add(departureMessage);
        }
        if (lastUpdatedMessage != null) {
            messages.add(lastUpdatedMessage);
        }
        if (distanceMessage != null) {
            messages.add(distanceMessage);
        }
        if (lastHaltedMessage != null) {
            messages.add(lastHaltedMessage);
        }
        if (lastArrivedMessage != null) {
            messages.add(lastArrivedMessage);
        }
        if (haltingPlatformMessage != null) {
            messages.add(haltingPlatformMessage);
        }
        if (terminatingMessage!=null) {
            messages.add(terminatingMessage);
        }

        return messages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read. currentTime,
        // fetchSuccessFlag and the three analytics fields are not written, so a rebuilt copy has
        // them null or 0.
        dest.writeInt(statusCode);
        dest.writeString(trainNumber);
        dest.writeString(trainName);
        dest.writeString(trainStatus);
        dest.writeString(delayMessage);
        dest.writeString(lastUpdatedMessage);
        dest.writeString(distanceMessage);
        dest.writeString(lastLeftMessage);
        dest.writeString(departureMessage);
        dest.writeString(errorMessage);
        dest.writeString(notStartingMessage);
        dest.writeString(lastHaltedMessage);
        dest.writeString(lastArrivedMessage);
        dest.writeString(statusMessage);
        // The flag goes out as 1 or 0 and is read back by comparing with 1.
        dest.writeInt(terminatingBeforeDestination ? 1 : 0);
        dest.writeString(terminatingMessage);
        // A null station list is written as a null marker and read back as null.
        dest.writeList(stations);
        // Written last, after the station list, so the reader must also read it last.
        dest.writeString(haltingPlatformMessage);
    }

    /**
     * Rebuilds the object from a Parcel without any JSON parsing. Reordering a read here or a
     * write above shifts every later field.
     */
    public TrainStatusApi(Parcel source) {
        statusCode = source.readInt();
        trainNumber = source.readString();
        trainName = source.readString();
        trainStatus = source.readString();
        delayMessage = source.readString();
        lastUpdatedMessage = source.readString();
        distanceMessage = source.readString();
        lastLeftMessage = source.readString();
        departureMessage = source.readString();
        errorMessage = source.readString();
        notStartingMessage = source.readString();
        lastHaltedMessage = source.readString();
        lastArrivedMessage = source.readString();
        statusMessage = source.readString();
        terminatingBeforeDestination = source.readInt() == 1;
        terminatingMessage = source.readString();
        // StationInfo's class loader lets the Parcel find the element class when it rebuilds the
        // list.
        stations = source.readArrayList(StationInfo.class.getClassLoader());
        haltingPlatformMessage = source.readString();
    }

    /**
     * Android finds this static field by name to rebuild TrainStatusApi objects from a Parcel.
     */
    public static final Creator CREATOR = new TrainStatusCreator();
}
