package com.lorvitec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Starts the server stand-in when nothing answers on the base_url port, and waits for answers that
 * arrive on the main looper.
 */
public final class TestSupport {

    public static void startServer() throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 18089)) {
            return;
        } catch (IOException notRunning) {
            Class.forName("TrainStatusServer").getMethod("main", String[].class)
                    .invoke(null, (Object) new String[0]);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
