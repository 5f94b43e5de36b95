/*
 * Checks application start-up under Robolectric. It checks that the library resource id fields
 * match the app's, that the base URL, uncaught exception handler and analytics tracker are set up,
 * and that the splash screen shows its logo text and then starts BaseActivity.
 */
package com.lorvitec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.analytics.ExceptionReporter;
import com.lorvitec.activites.BaseActivity;
import com.lorvitec.activites.SplashScreen;
import com.lorvitec.analytics.AnalyticsManager;
import com.lorvitec.analytics.AnalyticsResources;
import com.lorvitec.network.NetworkManager;
import com.lorvitec.network.NetworkResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationSetsUpTrackerBaseUrlAndAd() {
        LorviTecApplication app = LorviTecApplication.getInstance();
        assertEquals(R.string.base_url, NetworkResources.base_url);
        assertEquals(R.string.google_analyticts_tracker_id, AnalyticsResources.google_analyticts_tracker_id);
        // The test build points the base URL at a local server on port 18089, the same port that
        // TestSupport.startServer probes.
        assertEquals("http://localhost:18089/", NetworkManager.getInstance().getBaseUrl());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter);
        AnalyticsManager.getInstance().trackEvent("c", "a", "l");
        // Tracker hits are read back from the GAv4 log tag; the first one must carry the
        // configured tracker id as its tid parameter.
        assertTrue(ShadowLog.getLogsForTag("GAv4").get(0).msg
                .contains("&tid=" + app.getString(R.string.google_analyticts_tracker_id)));
        // The ad view's first child must be a TextView reading "Ad".
        assertEquals("Ad", ((TextView) app.getAdView().getChildAt(0)).getText().toString());
    }

    @Test
    public void splashShowsItsTextThenOpensTheMainScreen() throws Exception {
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView logo = (TextView) splash.findViewById(R.id.logo_text_view);
        assertEquals(splash.getString(R.string.lorvitec_logo_text), logo.getText().toString());
        // Runs the main looper until the splash finishes, which fails the test after ten seconds.
        TestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
    }
}
