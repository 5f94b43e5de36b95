/*
 * Robolectric tests of the train status screen, fed with an answer fetched from the test server.
 * The test class acts as the presenter's view, so open() fetches a status for a number and day
 * offset and keeps the callback result in answer. It then launches the status activity with that
 * answer as the "result" extra. The helpers read texts, the row container and the refresh
 * indicator of the swipe layout, and swipe() drags down across that layout. The tests cover a
 * running train with menu and swipe refresh, a lost connection, a finished journey, and sharing a
 * screenshot to an image app.
 */
package com.lorvitec.activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.TestSupport;
import com.lorvitec.core.jsonparser.TrainStatusApi;
import com.lorvitec.core.model.StationInfo;
import com.lorvitec.presenter.TrainStatusPresenter;
import com.lorvitec.presenter.TrainStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TrainStatusScreenTest implements TrainStatusView {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private TrainStatusActivity activity;
    /**
     * Set by onStatusLoaded; open() waits for it to become non-null.
     */
    private TrainStatusApi answer;

    public void onStatusLoaded(TrainStatusApi status) {
        answer = status;
    }

    public void onStatusError() {
    }

    private TrainStatusApi open(String number, int day) throws Exception {
        TestSupport.startServer();
        // The day offset is passed as a string, so -1 becomes "-1".
        new TrainStatusPresenter(ctx, this).getTrainStatus(number, "" + day);
        TestSupport.waitFor(() -> answer != null);
        activity = Robolectric.buildActivity(TrainStatusActivity.class, new Intent(ctx, TrainStatusActivity.class)
                .putExtra("result", answer).putExtra("selectedDay", day)).setup().get();
        return answer;
    }

    private String text(View parent, int id) {
        // A null parent searches the whole window.
        return ((TextView) (parent == null ? activity.getWindow().getDecorView() : parent).findViewById(id))
                .getText().toString();
    }

    private ViewGroup rows() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private int spinner() {
        ViewGroup layout = activity.findViewById(R.id.swipe_refresh_layout);
        // The refresh indicator is taken to be the last child of the swipe layout, and its
        // visibility tells whether a refresh is running.
        return layout.getChildAt(layout.getChildCount() - 1).getVisibility();
    }

    private void swipe() {
        View layout = activity.findViewById(R.id.swipe_refresh_layout);
        // Actions 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE and ACTION_UP at x 50, with y going from
        // 10 to 200, a 190-pixel downward drag.
        for (int[] e : new int[][] {{0, 10}, {2, 200}, {1, 200}}) { // down, move, up
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
    }

    @Test
    public void runningTrainShowsStationsAndRefreshesOrSaysNoInternet() throws Exception {
        TrainStatusApi status = open("15906", -1);
        assertEquals("15906 Vivek Express", text(null, R.id.ac_title));
        // Either subtitle is accepted, since it depends on where the server places the train.
        assertTrue(text(null, R.id.ac_sub_title).matches("In between station|Halting at station"));
        for (int i = 0; i < status.getStatusMessages().size(); i++) {
            // Row 0 holds one child per status message, in parsed order.
            View line = ((ViewGroup) rows().getChildAt(0)).getChildAt(i);
            assertEquals(status.getStatusMessages().get(i), text(line, R.id.value));
        }
        // Two rows come before the stations, so station 0 is row 2.
        assertEquals(status.getStations().size() + 2, rows().getChildCount());
        assertEquals(((StationInfo) status.getStations().get(0)).getStationName(),
                text(rows().getChildAt(2), R.id.station_name));
        // The same check runs for the refresh menu item and for a pull-down swipe.
        for (Runnable pull : new Runnable[] {() -> shadowOf(activity).clickMenuItem(R.id.refresh), this::swipe}) {
            // The current station row is kept so that a rebuilt list can be told apart by view
            // identity.
            View oldRow = rows().getChildAt(2);
            pull.run();
            assertEquals(View.VISIBLE, spinner());
            // Fetched again: stations shown anew, spinner stopped.
            TestSupport.waitFor(() -> rows().getChildAt(2) != oldRow && spinner() == View.GONE);
        }

        // With no active network, a swipe shows the no-internet dialog instead of fetching.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        swipe();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.ok) != null);
        // After the main looper is advanced by 2100 ms, the indicator must be gone again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, spinner());
    }

    @Test
    public void journeyOverShowsReachedTimeAndHidesRefresh() throws Exception {
        // Day offset -5 gives a finished journey.
        TrainStatusApi status = open("12951", -5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.train_journy_over).getVisibility());
        assertEquals(status.getLastArrivedMessage(), text(null, R.id.train_reached_time));
        assertEquals("Journey over", text(null, R.id.ac_sub_title));
        // The refresh item is hidden once the journey is over.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.refresh).isVisible());
    }

    @Test
    public void shareTakesPictureListsImageAppsAndStartsPickedOne() throws Exception {
        ComponentName viewer = new ComponentName("a.viewer", "a.viewer.Share");
        // The fake app accepts ACTION_SEND for image/png in the default category, so it is the one
        // image app the share list should offer.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/png");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        open("15906", -1);

        shadowOf(activity).clickMenuItem(R.id.share);
        // Gives the screenshot and the app list time to be prepared before the dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup apps = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.listView1)).getChildAt(0);
        assertTrue(dialog.isShowing() && apps.getChildCount() == 1);
        // Clicking the app row starts that app with the picture as EXTRA_STREAM.
        apps.getChildAt(0).findViewById(R.id.root_layout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(viewer, started.getComponent());
        String picture = ((Uri) started.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes compare against
        // the PNG signature start 0x89 'P' 'N' 'G'.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(Paths.get(picture)), 0, 4, "ISO-8859-1"));
    }
}
