/*
 * Robolectric tests of the recent-searches screen in BaseActivity. Requests saved in the database
 * are listed newest first. Tapping one refills the status form and fetches that train's status. An
 * empty history hides the list and offers a button back to the form.
 */
package com.lorvitec.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.lorvitec.R;
import com.lorvitec.TestSupport;
import com.lorvitec.activites.BaseActivity;
import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.core.model.TrainRequest;
import com.lorvitec.storage.TrainDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RecentSearchTest {

    /**
     * Each test gets a new activity, since JUnit creates the class anew for each test method.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private Object shown() {
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    private ViewGroup openRecent() throws Exception {
        activity.findViewById(R.id.recent_search).performClick();
        TestSupport.waitFor(() -> shown() instanceof RecentSearchFragment);
        // The history list view; the first test reads its rows from its first child.
        return (ViewGroup) activity.findViewById(R.id.recent_history);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedRequestFillsTheFormAndFetchesItsStatus() throws Exception {
        TestSupport.startServer();
        String[] days = {"Today", "Yesterday", "2 Days Back"}, numbers = {"12002", "12951", "15906"};
        for (int i = 0; i < 3; i++) {
            TrainRequest request = new TrainRequest();
            request.setTrainNumber(numbers[i]);
            request.setStartDay(days[i]);
            new TrainDatabaseHelper(activity).saveHistory(request);
            // The short sleep keeps the save times apart, so the newest-first order is fixed.
            Thread.sleep(5);
        }
        ViewGroup rows = (ViewGroup) openRecent().getChildAt(0);
        TestSupport.waitFor(() -> rows.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            // Rows come newest first, so saved request i sits at row 2 - i.
            View row = rows.getChildAt(2 - i);
            assertEquals(numbers[i] + days[i], text(row, R.id.trainNumber) + text(row, R.id.selectDay));
        }
        // Row 1 is the middle request, 12951 for Yesterday.
        rows.getChildAt(1).findViewById(R.id.root_layout).performClick();
        TestSupport.waitFor(() -> shown() instanceof TrainStatusFragment);
        assertEquals("12951", text(activity.getWindow().getDecorView(), R.id.train_number));
        assertEquals("Yesterday", ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Yesterday is sent as day offset -1.
        assertEquals(-1, started[0].getIntExtra("selectedDay", 0));
        assertEquals("12951", ((TrainStatusApi) started[0].getParcelableExtra("result")).getTrainNumber());
    }

    @Test
    public void emptyHistoryHidesTheListAndItsButtonGoesToTheForm() throws Exception {
        View list = openRecent();
        // With no saved history the list is hidden.
        TestSupport.waitFor(() -> list.getVisibility() == View.GONE);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> shown() instanceof TrainStatusFragment);
    }
}
