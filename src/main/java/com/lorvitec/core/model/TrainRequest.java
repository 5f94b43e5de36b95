/*
 * Carries one train status lookup as three strings. TrainStatusFragment.saveRequest fills it and
 * passes it to the presenter's saveTrainRequest.
 */
package com.lorvitec.core.model;

public class TrainRequest {
    private String trainNumber;
    /**
     * Stores the spinner label the user chose, such as "Yesterday", rather than a numeric offset.
     */
    private String startDay;
    private String date;

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
