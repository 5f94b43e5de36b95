/*
 * Robolectric tests of the train search screen, which lists saved suggestions and bundled trains
 * filtered by the text in its search field. The screen hands a picked or typed five-digit number
 * back to its caller. Each test starts from one saved suggestion and waits until both the saved
 * list and the bundled trains have loaded. It then drives the screen through the field text, row
 * clicks, the confirm dialog and search intents, and reads rows back through their train_number
 * text. A returned number is checked both in the result intent and as the newest saved suggestion.
 */
package com.lorvitec.activites;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.lorvitec.R;
import com.lorvitec.TestSupport;
import com.lorvitec.core.model.TextItem;
import com.lorvitec.storage.TrainDatabaseHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    private ActivityController<TrainSearchActivity> controller;
    private TrainSearchActivity activity;
    private TrainDatabaseHelper db;

    @Before
    public void start() throws Exception {
        controller = Robolectric.buildActivity(TrainSearchActivity.class);
        // The helper is built on the activity before it is created, so the suggestion is already
        // in the database when setup runs the activity's loads.
        db = new TrainDatabaseHelper(controller.get());
        TextItem saved = new TextItem();
        saved.setTitle("12433");
        saved.setSubtitle("Chennai Rajdhani");
        db.saveSuggestion(saved);
        // setup runs create, start and resume; with the field empty only the saved suggestion is
        // listed, which the next wait checks.
        activity = controller.setup().get();
        TestSupport.waitFor(() -> numbers().equals(asList("12433")));
        // then the bundled trains, shown on a filter
        TestSupport.waitFor(() -> type("rajdhani").size() == 5);
    }

    private ViewGroup rows() {
        // The view with id recycler_view is taken as a ScrollView whose single child holds one
        // view per row.
        return (ViewGroup) ((ScrollView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    private List<String> numbers() {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            numbers.add(((TextView) rows().getChildAt(i).findViewById(R.id.train_number)).getText().toString());
        }
        return numbers;
    }

    private EditText field() {
        // The editable text is taken to be the search view's second child.
        return (EditText) ((ViewGroup) activity.findViewById(R.id.searchview)).getChildAt(1);
    }

    /**
     * The rows are read right after the text is set, so the filtering must take effect
     * synchronously on the text change.
     */
    private List<String> type(String text) {
        field().setText(text);
        return numbers();
    }

    private boolean emptyShown() {
        // True only when the empty view is visible and the list is hidden at the same time.
        return activity.findViewById(R.id.empty_view).isShown() && !activity.findViewById(R.id.recycler_view).isShown();
    }

    private void assertReturnedAndSaved(String number) throws Exception {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(number, shadowOf(activity).getResultIntent().getStringExtra("trainNumber"));
        // Waits because the save may finish after the activity has finished; index 0 is expected
        // to hold the newest suggestion.
        TestSupport.waitFor(() -> ((TextItem) db.loadSuggestions().get(0)).getTitle().equals(number));
    }

    @Test
    public void typingFiltersSuggestionsAndBundledTrains() {
        // Matching ignores case, and the saved suggestion is listed ahead of the four bundled
        // Rajdhani trains.
        assertEquals(asList("12433", "12951", "12952", "12301", "12302"), type("RAJDHANI"));
        // Two letters with no match leave the list empty without showing the empty view; the third
        // letter switches to it.
        assertTrue(type("zz").isEmpty());
        assertFalse(emptyShown());
        type("zzz");
        assertTrue(emptyShown());
        // Clearing the text brings back only the saved suggestions.
        assertEquals(asList("12433"), type(""));
        assertFalse(emptyShown());
        type("12951");
        // A five-digit number that matches a bundled train raises no confirm dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unknownFiveDigitNumberIsReturnedOnYes() throws Exception {
        type("99999");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The neutral button dismisses the dialog without returning a result.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Six digits raise no new dialog, so the latest one is still the dismissed one.
        type("999999");
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        type("88888");
        // For another unmatched five-digit number, the positive button returns it and saves it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> activity.isFinishing());
        assertReturnedAndSaved("88888");
    }

    @Test
    public void pickedRowIsSavedAndReturned() throws Exception {
        assertEquals(asList("12625", "12626"), type("kerala"));
        // Row 1 is the second match, 12626, whose subtitle is expected to be saved with it.
        rows().getChildAt(1).performClick();
        assertReturnedAndSaved("12626");
        assertEquals("Kerala Express", ((TextItem) db.loadSuggestions().get(0)).getSubtitle());
    }

    @Test
    public void searchIntentAtStartIsTakenBeforeTheLoads() throws Exception {
        // The search intent is the launch intent, so the query must reach the field even though
        // the loads finish later; after that, a typed filter finds three Shatabdi trains.
        controller = Robolectric.buildActivity(TrainSearchActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Shatabdi"));
        activity = controller.setup().get();
        assertEquals("Shatabdi", field().getText().toString());
        TestSupport.waitFor(() -> type("shatabdi").size() == 3);
    }

    @Test
    public void submittedSearchShowsItsResults() {
        // A search intent delivered to the running activity fills the field and lists its results
        // at once, in the order given here rather than by number.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Shatabdi"));
        assertEquals(asList("12002", "12001", "12009"), numbers());
        assertEquals("Shatabdi", field().getText().toString());
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "nowhere"));
        assertTrue(emptyShown());
    }
}
