/*
 * Exercises TrainDatabaseHelper on Robolectric's application context. History and suggestion rows
 * are saved, trimmed and loaded back newest first. The suggestion timestamp is checked with a raw
 * query, and a version-one database file is upgraded on first use. Saves are spaced a few
 * milliseconds apart so rows never share a timestamp, which the newest-first assertions rely on.
 * The upgrade test relies on the helper not opening its database until the first save.
 */
package com.lorvitec.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvitec.core.model.TextItem;
import com.lorvitec.core.model.TrainRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrainDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TrainDatabaseHelper helper = new TrainDatabaseHelper(context);

    private static TrainRequest request(String number, String day) {
        TrainRequest request = new TrainRequest();
        request.setTrainNumber(number);
        request.setStartDay(day);
        // The name goes through setDate, and the first test reads it back with getDate after a
        // save and load.
        request.setDate("name " + number);
        return request;
    }

    private static TextItem suggestion(String number) {
        TextItem item = new TextItem();
        item.setTitle(number);
        item.setSubtitle("name " + number);
        return item;
    }

    @Test
    public void historyComesNewestFirstAndTrimDropsTheOldest() throws Exception {
        for (int i = 0; i < 11; i++) {
            helper.saveHistory(request(String.valueOf(10000 + i), "Today"));
            Thread.sleep(3);
        }
        // Saving the same number and day again replaces that row and makes it the newest.
        helper.saveHistory(request("10001", "Today"));
        // Eleven saves give 10000 to 10010, and re-saving 10001 makes it newest. Trimming to ten
        // then drops only 10000 and leaves 10001, then 10010 down to 10002.
        helper.trimHistory();
        ArrayList history = helper.loadHistory();
        assertEquals(10, history.size());
        assertEquals("10001", ((TrainRequest) history.get(0)).getTrainNumber());
        assertEquals("name 10001", ((TrainRequest) history.get(0)).getDate());
        assertEquals("10010", ((TrainRequest) history.get(1)).getTrainNumber());
        assertEquals("10002", ((TrainRequest) history.get(9)).getTrainNumber());
    }

    @Test
    public void timestampIsTheWholeTimeInMilliseconds() {
        long before = System.currentTimeMillis();
        helper.saveSuggestion(suggestion("12951"));
        SQLiteDatabase database = helper.getReadableDatabase();
        // A timestamp in seconds would be about a thousandth of before and fail this check, so
        // only milliseconds pass.
        Cursor cursor = database.rawQuery("SELECT timestamp FROM train_search_suggestions_table", null);
        cursor.moveToFirst();
        assertTrue(cursor.getLong(0) >= before);
        cursor.close();
    }

    @Test
    public void suggestionsTrimToFiveAndLoadAsSelected() throws Exception {
        for (int i = 0; i < 6; i++) {
            helper.saveSuggestion(suggestion("1200" + i));
            Thread.sleep(3);
            // Trimming after every save keeps five rows. Once 12005 is saved, 12000 goes, leaving
            // 12005 down to 12001, newest first.
            helper.trimSuggestions(5);
        }
        ArrayList suggestions = helper.loadSuggestions();
        assertEquals(5, suggestions.size());
        TextItem newest = (TextItem) suggestions.get(0);
        assertEquals("12005", newest.getTitle());
        assertEquals("name 12005", newest.getSubtitle());
        assertTrue(newest.isSelected());
        assertEquals("12001", ((TextItem) suggestions.get(4)).getTitle());
    }

    @Test
    public void upgradeFromVersionOneAddsSuggestionsAndKeepsHistory() {
        // Builds a version-one file under the name the helper is expected to use, with the history
        // table but no suggestions table.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("lorvitec"), null);
        old.execSQL("CREATE TABLE train_history_table(timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                + "trainNumber TEXT,trainName TEXT,startDay TEXT,PRIMARY KEY(trainNumber,startDay));");
        old.execSQL("INSERT INTO train_history_table(timestamp,trainNumber,trainName,startDay)"
                + " VALUES (1,'12002','Bhopal Shatabdi','Today')");
        old.setVersion(1);
        old.close();
        // This first call opens the file at version one, so it only succeeds if the upgrade
        // creates the suggestions table. The history row must also survive the upgrade.
        helper.saveSuggestion(suggestion("12002"));
        assertEquals(1, helper.loadSuggestions().size());
        assertEquals("12002", ((TrainRequest) helper.loadHistory().get(0)).getTrainNumber());
    }
}
