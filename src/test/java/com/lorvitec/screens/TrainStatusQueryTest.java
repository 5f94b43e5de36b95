/*
 * Robolectric tests of the train status form in BaseActivity, run against the test server.
 * submit() hands in a number as if the search screen returned it, picks a day position and taps
 * submit. statusScreen() waits for the intent that starts the status activity. The tests check the
 * result and day offset passed on, what gets saved, each day position's offset, the input checks,
 * a server error and the no-connection dialog.
 */
package com.lorvitec.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.TestSupport;
import com.lorvitec.activites.BaseActivity;
import com.lorvitec.activites.TrainStatusActivity;
import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.core.model.TextItem;
import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.storage.TrainDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainStatusQueryTest {

    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** A number as the search screen returns it (unless null), the day, then submit. */
    private void submit(String number, int dayPosition) {
        if (number != null) {
            // Request code 100 with RESULT_OK and a trainNumber extra imitates the search screen's
            // answer.
            activity.getFragmentManager().findFragmentById(R.id.container).onActivityResult(100,
                    Activity.RESULT_OK, new Intent().putExtra("trainNumber", number));
        }
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(dayPosition);
        // Idling lets the spinner's selection take effect before the click.
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.submit_button).performClick();
    }

    private Intent statusScreen() throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The next started activity must be the status screen.
        assertEquals(TrainStatusActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void knownTrainOpensStatusScreenAndIsSaved() throws Exception {
        // Position 2 is the Tomorrow label, sent as offset 1.
        submit("12951", 2);
        Intent started = statusScreen();
        TrainStatusApi result = started.getParcelableExtra("result");
        assertEquals("12951 TRAIN_NOT_STARTED", result.getTrainNumber() + " " + result.getTrainStatus());
        // The default of 99 makes a missing extra fail the check.
        assertEquals(1, started.getIntExtra("selectedDay", 99));
        // The latest dialog is closed once the status has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TrainDatabaseHelper db = new TrainDatabaseHelper(activity);
        // Both saves may finish after the screen starts, so the test waits for one history entry
        // and one suggestion.
        TestSupport.waitFor(() -> db.loadHistory().size() == 1 && db.loadSuggestions().size() == 1);
        TrainRequest saved = (TrainRequest) db.loadHistory().get(0);
        // As this assertion expects, getDate holds the train name in the saved request.
        assertEquals("12951 Mumbai Rajdhani Tomorrow",
                saved.getTrainNumber() + " " + saved.getDate() + " " + saved.getStartDay());
        TextItem suggestion = (TextItem) db.loadSuggestions().get(0);
        assertEquals("12951 Mumbai Rajdhani", suggestion.getTitle() + " " + suggestion.getSubtitle());
    }

    @Test
    public void eachDayLabelSendsItsOffset() throws Exception {
        // Offsets by spinner position: position 2 is 1, and positions 3 to 6 step back from -2 to
        // -5.
        int[] offsets = {0, -1, 1, -2, -3, -4, -5};
        Intent started = null;
        for (int position = 0; position < offsets.length; position++) {
            // A number is handed in only on the first pass; later passes reuse the number left in
            // the form.
            submit(position == 0 ? "15906" : null, position);
            started = statusScreen();
            assertEquals(offsets[position], started.getIntExtra("selectedDay", 99));
        }
        // day=-5 is always journey over: the offset reached the server.
        assertEquals("TRAIN_JOURNEY_OVER",
                ((TrainStatusApi) started.getParcelableExtra("result")).getTrainStatus());
    }

    @Test
    public void missingOrShortNumberIsRefusedWithItsMessage() {
        submit(null, 0);
        assertEquals(activity.getString(R.string.enter_train_number), ShadowToast.getTextOfLatestToast());
        // Four digits are refused with a different message.
        submit("1295", 0);
        assertEquals(activity.getString(R.string.enter_valid_train_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTrainShowsServersErrorMessage() throws Exception {
        submit("99999", 0);
        TextView error = activity.findViewById(R.id.error_message);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The message shown is the server's error text.
        assertEquals("No train with number 99999 was found", error.getText().toString());
    }

    @Test
    public void noConnectionShowsNoInternetDialog() {
        // With no active network, the no-internet dialog appears instead of a request.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        submit("12951", 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
    }
}
