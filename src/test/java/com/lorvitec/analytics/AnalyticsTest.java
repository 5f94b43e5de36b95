/*
 * Robolectric tests that the analytics manager turns events and uncaught exceptions into hits,
 * which are read back from the log lines under the tag GAv4.
 */
package com.lorvitec.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorvitec.LorviTecApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static String lastHit() {
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GAv4");
        // Returns the newest logged hit; it fails if nothing was logged under that tag.
        return hits.get(hits.size() - 1).msg;
    }

    @Test
    public void trackedEventReachesTheTracker() {
        AnalyticsManager.getInstance().trackEvent("useraction", "trainstatus", "home");
        String hit = lastHit();
        // An event hit carries the category, action and label as ec, ea and el.
        assertTrue(hit, hit.contains("&t=event") && hit.contains("&ec=useraction")
                && hit.contains("&ea=trainstatus") && hit.contains("&el=home"));
    }

    @Test
    public void uncaughtExceptionIsDescribedSentAndHandedOn() {
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler is installed first, so the one set by initialize can be shown to
        // pass the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            AnalyticsManager.getInstance().initialize(LorviTecApplication.getInstance());
            Throwable crash = new RuntimeException("wrapper", new IllegalStateException("boom"));
            Thread worker = new Thread("worker");
            // Calls whatever default handler initialize left in place, on a thread named worker.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(worker, crash);
            assertSame(crash, handedOn[0]);
            StackTraceElement frame = crash.getCause().getStackTrace()[0];
            // The description names the cause, not the wrapper: its simple class name, its first
            // stack frame, the thread name and the cause's toString. The replaceAll keeps only the
            // exd parameter, up to its closing brace.
            assertEquals("&exd=IllegalStateException (@" + frame.getClassName() + ":" + frame.getMethodName() + ":"
                    + frame.getLineNumber() + ") {worker} Exception : {java.lang.IllegalStateException: boom}",
                    lastHit().replaceAll(".*(&exd=[^,]*}).*", "$1"));
        } finally {
            // Restores the JVM-wide handler so that later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
