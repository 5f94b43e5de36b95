/*
 * Tests of TrainStatusApi reading the server's JSON: which status messages it keeps and in what
 * order, how stations are read, and which fields an error answer fills. They also check that
 * unreadable input becomes an error and that a Parcel round trip keeps the data.
 */
package com.lorvitec.core.jsonparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.lorvitec.core.model.StationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrainStatusApiTest {

    /**
     * Event block appended to each well-formed answer; getCategory returns its category.
     */
    private static final String ANALYTICS =
            "\"google_analytics\":{\"event\":{\"category\":\"trainstatus\",\"action\":\"a\",\"label\":\"12951\"}}";

    /**
     * Package-visible, so other tests in this package can reuse the same running-train answer.
     */
    static final String RUNNING = "{\"is_error\":0,\"train_number\":\"12951\",\"train_name\":\"Mumbai Rajdhani\","
            + "\"train_status\":\"TRAIN_IN_BETWEEN_STATION\",\"last_left_station_message\":\"Left Surat\","
            + "\"delay_message\":\"\",\"distance_to_next_station_message\":\"40 min to Vadodara\","
            + "\"upcoming_stations\":[{\"station_name\":\"Vadodara Jn\",\"eta\":\"21:30\",\"platform\":\"1\"},"
            + "{\"station_name\":\"Kota Jn\"}]," + ANALYTICS + "}";

    @Test
    public void runningStatusKeepsMessagesInDisplayOrderAndSkipsEmptyDelay() {
        TrainStatusApi api = new TrainStatusApi(RUNNING);
        assertFalse(api.isError());
        assertEquals("Mumbai Rajdhani", api.getTrainName());
        // For a running train, the last-left and distance messages are kept in that order, and the
        // empty delay message is left out.
        assertEquals(Arrays.asList("Left Surat", "40 min to Vadodara"), api.getStatusMessages());
        assertEquals(2, api.getStations().size());
        StationInfo first = (StationInfo) api.getStations().get(0);
        assertEquals("Vadodara Jn", first.getStationName());
        assertEquals("21:30", first.getEstimatedTime());
        assertEquals("1", first.getPlatformNumber());
        // A station without a platform key reads as null.
        assertNull(((StationInfo) api.getStations().get(1)).getPlatformNumber());
        assertEquals("trainstatus", api.getCategory());
    }

    @Test
    public void journeyOverLeadsWithItsStatusAndHasNoStationsWhenAbsent() {
        TrainStatusApi api = new TrainStatusApi("{\"is_error\":0,\"train_status\":\"TRAIN_JOURNEY_OVER\","
                + "\"delay_message\":\"Late by 5 min\",\"last_arrived_station_message\":\"Reached New Delhi\","
                + "\"is_train_terminating_before_destination\":true,\"train_terminating_before_destination_message\":\"Ends at Kota\","
                + ANALYTICS + "}");
        // For a finished journey, the raw status string comes first, then the delay, arrival and
        // early-termination messages.
        assertEquals(Arrays.asList("TRAIN_JOURNEY_OVER", "Late by 5 min", "Reached New Delhi", "Ends at Kota"),
                api.getStatusMessages());
        assertTrue(api.isTerminatingBeforeDestination());
        // Without an upcoming_stations key the stations are null, not an empty list.
        assertNull(api.getStations());
    }

    @Test
    public void errorAnswerFillsOnlyTheErrorFields() {
        TrainStatusApi api = new TrainStatusApi("{\"is_error\":1,\"error_message\":\"Unknown train\","
                + "\"train_number\":\"99999\",\"train_name\":\"ignored\",\"is_fetching_train_status_successful\":0,"
                + ANALYTICS + "}");
        assertTrue(api.isError());
        assertEquals("Unknown train", api.getErrorMessage());
        assertEquals("99999", api.getTrainNumber());
        // train_name is present but not read when is_error is 1, while the train number still is.
        assertNull(api.getTrainName());
    }

    @Test
    public void unreadableAnswerIsAnError() {
        assertTrue(new TrainStatusApi("<html>Bad gateway</html>").isError());
        // The analytics block is required, so an answer without it is unreadable too.
        TrainStatusApi api = new TrainStatusApi("{\"is_error\":0,\"train_number\":\"12002\"}");
        assertTrue(api.isError());
        assertEquals("12002", api.getTrainNumber());
        // The number is still read, but the category stays null.
        assertNull(api.getCategory());
    }

    @Test
    public void parcelRoundTripKeepsStatusAndStations() {
        Parcel parcel = Parcel.obtain();
        new TrainStatusApi(RUNNING).writeToParcel(parcel, 0);
        // Rewinds to the start, because reading begins at the current position and writing left it
        // at the end.
        parcel.setDataPosition(0);
        TrainStatusApi copy = (TrainStatusApi) TrainStatusApi.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been made from it.
        parcel.recycle();
        assertEquals("12951", copy.getTrainNumber());
        assertEquals("TRAIN_IN_BETWEEN_STATION", copy.getTrainStatus());
        assertEquals(Arrays.asList("Left Surat", "40 min to Vadodara"), copy.getStatusMessages());
        StationInfo first = (StationInfo) copy.getStations().get(0);
        assertEquals("Vadodara Jn", first.getStationName());
        assertEquals("21:30", first.getEstimatedTime());
        assertEquals("1", first.getPlatformNumber());
    }
}
