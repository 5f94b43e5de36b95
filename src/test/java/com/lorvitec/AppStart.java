/*
 * Runs the app under Robolectric the way a launcher would: it finds the launch intent for
 * com.lorvitec, builds that activity, and follows the activity it starts once it finishes. Before
 * that, TestSupport.startServer makes sure something answers on port 18089. It writes PNG pictures
 * of the first and second screens under target/ and prints every visible, non-empty text of the
 * second one.
 */
package com.lorvitec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README: mvn test -Dtest=AppStart): starts the app from its launcher activity
 * with the server stand-in answering, waits out the splash, prints what the main screen shows and
 * saves pictures of both screens under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorvitec");
        // The class comes from the launch intent rather than a fixed name, so the test follows
        // whichever activity the package manager reports as the launcher.
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        save(splash, "target/splash.png");
        // Runs the main looper until the first activity finishes, and fails after ten seconds.
        TestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // The condition holds at once, so this just idles the main looper one time to let pending
        // work settle before printing.
        TestSupport.waitFor(() -> true);
        print(main.getWindow().getDecorView());
        save(main, "target/main.png");
    }

    /**
     * Walks the view tree depth first and prints each shown TextView that has text.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
