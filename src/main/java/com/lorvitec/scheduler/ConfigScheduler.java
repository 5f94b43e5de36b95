/*
 * Decides when to show a rate-the-app dialog and keeps its state in the private "rate_app"
 * preferences. first_start holds the time of the first start, and answered is set once the user
 * rates or declines. schedule(DelayConfig) must run before schedule(Activity), which reads the
 * stored delay. The neutral button has no listener, so it only closes the dialog and the reminder
 * stays due for the next check.
 */
package com.lorvitec.scheduler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.lorvitec.R;

/**
 * The reminder to rate the app: it shows on a start once the configured days have passed since the
 * first start, until the user rates the app or declines. "Later" leaves it for another start.
 */
public class ConfigScheduler {
    private static final String FIRST_START = "first_start";
    private static final String ANSWERED = "answered";
    /**
     * Shared by every call; null until schedule(DelayConfig) runs.
     */
    private static DelayConfig delayConfig;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    }

    public static void schedule(DelayConfig config) {
        delayConfig = config;
    }

    public static void start(Activity activity) {
        SharedPreferences preferences = preferences(activity);
        if (!preferences.contains(FIRST_START)) {
            preferences.edit().putLong(FIRST_START, System.currentTimeMillis()).apply();
        }
    }

    public static void schedule(final Activity activity) {
        final SharedPreferences preferences = preferences(activity);
        // Days become milliseconds: a 10-day delay puts the due time 864000000 ms after
        // first_start. A missing first_start counts as 0, which makes the dialog due at once.
        long due = preferences.getLong(FIRST_START, 0) + delayConfig.getDays() * 86400000L;
        if (preferences.getBoolean(ANSWERED, false) || System.currentTimeMillis() < due) {
            return;
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    openRateApp(activity);
                } else {
                    preferences.edit().putBoolean(ANSWERED, true).apply();
                }
            }
        };
        new AlertDialog.Builder(activity).setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_yes, listener)
                .setNeutralButton(R.string.rate_dialog_later, null)
                .setNegativeButton(R.string.rate_dialog_no, listener).show();
    }

    /**
     * Opens the app's store page and records that the user rated.
     */
    public static void openRateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        preferences(activity).edit().putBoolean(ANSWERED, true).apply();
    }
}
