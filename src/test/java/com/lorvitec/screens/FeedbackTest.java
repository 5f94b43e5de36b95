/*
 * Robolectric tests of the feedback form in BaseActivity, opened from the feed_back button with
 * the test server running. They check the order of field validation and its error markers. They
 * also cover a good submission, which shows a toast, returns to the status form and leaves the
 * feedback in a file, and how the presenter shows a refused or unreadable answer.
 */
package com.lorvitec.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.TestSupport;
import com.lorvitec.activites.BaseActivity;
import com.lorvitec.presenter.FeedbackPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private BaseActivity activity;

    @Before
    public void openFeedback() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.findViewById(R.id.feed_back).performClick();
        // Runs pending main-looper work so that the feedback fragment is in place before the tests
        // look it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void submit() {
        // The done button starts validation and, if that passes, sending.
        activity.findViewById(R.id.done).performClick();
    }

    @Test
    public void firstMissingOrWrongFieldIsFlaggedAndClearedOnEdit() {
        submit();
        // With every field empty, only the name is flagged first; its tag switches between the
        // error and none strings together with the error view.
        assertEquals(View.VISIBLE, visibility(R.id.error_name));
        assertEquals(activity.getString(R.string.tag_feedback_error), activity.findViewById(R.id.name).getTag());
        fill(R.id.name, "Asha");
        assertEquals(View.GONE, visibility(R.id.error_name));
        assertEquals(activity.getString(R.string.tag_feedback_none), activity.findViewById(R.id.name).getTag());
        // Fields are checked in the order name, mobile number, feedback text, one error per
        // submit.
        submit();
        assertEquals(View.VISIBLE, visibility(R.id.error_mobile));
        fill(R.id.mobile_number, "98765");
        assertEquals(View.GONE, visibility(R.id.error_mobile));
        submit();
        assertEquals(View.VISIBLE, visibility(R.id.error_feedback));
        fill(R.id.feedback_content, "Useful");
        submit();
        // A mobile number must have ten digits.
        assertEquals(View.VISIBLE, visibility(R.id.error_mobile));
    }

    @Test
    public void goodFormIsStoredAndLeadsBackToTheForm() throws Exception {
        // A unique name lets the file check find this run's entry even if the file already holds
        // text from earlier runs.
        String name = "Tester " + System.nanoTime();
        fill(R.id.name, name);
        fill(R.id.mobile_number, "9876543210");
        fill(R.id.feedback_content, "Shows platforms well");
        submit();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(name));
        // Idling lets the switch back to the status form take place.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof TrainStatusFragment);
        // The sent feedback is expected in this file under the JVM temp directory.
        File stored = new File(System.getProperty("java.io.tmpdir"), "trainstatus-feedback.txt");
        assertTrue(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8).contains(name));
    }

    @Test
    public void refusedOrUnreadableAnswerShowsInTheErrorText() {
        // The fragment's presenter field is read directly, which works because the test shares its
        // package.
        FeedbackPresenter presenter = (FeedbackPresenter) ((FeedbackFragment) activity.getFragmentManager()
                .findFragmentById(R.id.container)).presenter;
        TextView errorText = activity.findViewById(R.id.api_error_text);
        // Calling onSuccess directly with is_error 1 shows the server's message in the error text.
        presenter.onSuccess("{\"is_error\":1,\"feedback_message\":\"Please give your feedback\"}");
        assertEquals(View.VISIBLE, errorText.getVisibility());
        assertEquals("Please give your feedback", errorText.getText().toString());
        submit();
        // A new submit hides the error text first, even though the form is still empty.
        assertEquals(View.GONE, errorText.getVisibility());
        // A non-JSON answer also shows the error text and, like the refusal, no toast.
        presenter.onSuccess("<html>Bad gateway</html>");
        assertEquals(View.VISIBLE, errorText.getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }
}
