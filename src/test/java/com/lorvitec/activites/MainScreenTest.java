/*
 * Drives BaseActivity under Robolectric through its drawer entries. The tests check which fragment
 * is in the container after each tap and that tapping the current entry keeps the same instance.
 * They check how back closes the drawer, returns home and then finishes the activity. They check
 * that invite lists apps taking text/plain sends and starts the one picked with an analytics hit,
 * and that rate us opens the store page. They also check that the rate reminder shows once due and
 * stays away after a decline.
 */
package com.lorvitec.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.dialog.ShareDialog;
import com.lorvitec.screens.FeedbackFragment;
import com.lorvitec.screens.RecentSearchFragment;
import com.lorvitec.screens.TrainStatusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity.
     */
    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    /**
     * Clicks a view, runs pending main-looper work so fragment transactions complete, then returns
     * what the container holds.
     */
    private Fragment tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerEntriesPlaceTheirScreensAndBackLeadsHome() {
        shadowOf(Looper.getMainLooper()).idle();
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.navigation_drawer_layout);
        View drawer = activity.findViewById(R.id.navigation_drawer);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof TrainStatusFragment);

        drawerLayout.openDrawer(drawer);
        Fragment recent = tap(R.id.recent_search);
        assertTrue(recent instanceof RecentSearchFragment);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        assertSame(recent, tap(R.id.recent_search));
        Fragment feedback = tap(R.id.feed_back);
        assertTrue(feedback instanceof FeedbackFragment);
        assertSame(feedback, tap(R.id.feed_back));

        drawerLayout.openDrawer(drawer);
        // With the drawer open, the first back only closes it and leaves the feedback screen in
        // place.
        activity.onBackPressed();
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        assertSame(feedback, activity.getFragmentManager().findFragmentById(R.id.container));
        // The second back returns to the home fragment; the looper must idle before the container
        // shows it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getFragmentManager().findFragmentById(R.id.container);
        assertTrue(home instanceof TrainStatusFragment);
        assertSame(home, tap(R.id.home));
        assertFalse(activity.isFinishing());
        // Back on the home screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteListsTextAppsAndStartsThePickedOne() throws Exception {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName messenger = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        // Registers one extra activity that answers ACTION_SEND for text/plain, so the share list
        // is expected to hold exactly that one row.
        packages.addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(messenger, filter);

        tap(R.id.invite_friends);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        RecyclerView apps = (RecyclerView) dialog.findViewById(R.id.listView1);
        // The list's first child is taken as the group of rows; the picked row's root_layout
        // receives the click.
        ViewGroup rows = (ViewGroup) apps.getChildAt(0);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.root_layout).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(messenger, started.getComponent());
        assertEquals(activity.getString(R.string.share_app_text), started.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
        // The newest GAv4 log line must be an invite event labelled with the picked app's package.
        String hit = ShadowLog.getLogsForTag("GAv4").get(ShadowLog.getLogsForTag("GAv4").size() - 1).msg;
        assertTrue(hit, hit.contains("&ea=invite") && hit.contains("&el=org.example.messenger"));
    }

    @Test
    public void rateUsOpensTheStorePage() {
        tap(R.id.rate_us);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store URI is built from the package name, here com.lorvitec.
        assertEquals("market://details?id=com.lorvitec", started.getDataString());
    }

    @Test
    public void reminderShowsOnceDueAndNotAfterAnAnswer() {
        // The first start, just made by setup, is not due yet.
        assertNull(ShadowDialog.getLatestDialog());
        // Backdates first_start by eleven days so the next start finds the reminder due. commit
        // writes at once, so the activity built next already sees the value.
        activity.getSharedPreferences("rate_app", 0).edit()
                .putLong("first_start", System.currentTimeMillis() - 11 * 86400000L).commit();
        Robolectric.buildActivity(BaseActivity.class).setup();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        assertEquals(activity.getString(R.string.rate_dialog_title),
                shadowOf(reminder).getTitle().toString());
        // Declining stores answered, so after ShadowDialog.reset clears the last dialog, the next
        // activity must show none.
        reminder.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        Robolectric.buildActivity(BaseActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
