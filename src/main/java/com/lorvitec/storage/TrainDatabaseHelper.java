/*
 * Stores recent train searches in a SQLite database with two tables: history, keyed by train
 * number and start day, and suggestions, keyed by train number. Each save stamps the row with the
 * current time in milliseconds and replaces any row with the same key. A repeated search therefore
 * moves to the top, because the loads sort by timestamp descending. The trim methods delete the
 * oldest row once a table exceeds its limit, and each public method opens and closes its own
 * connection.
 */
package com.lorvitec.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvitec.core.model.TextItem;
import com.lorvitec.core.model.TrainRequest;

import java.util.ArrayList;
import java.util.Calendar;

public class TrainDatabaseHelper extends SQLiteOpenHelper {

    private static final String HISTORY_TABLE = "train_history_table";
    private static final String SUGGESTION_TABLE = "train_search_suggestions_table";
    private static final String TIMESTAMP = "timestamp";
    private static final String TRAIN_NUMBER = "trainNumber";
    private static final String TRAIN_NAME = "trainName";
    private static final String START_DAY = "startDay";
    /**
     * At 2, onUpgrade creates the suggestions table for databases still at version 1 or below.
     */
    private static final int DB_VERSION = 2;

    public TrainDatabaseHelper(Context context) {
        super(context, "lorvitec", null, DB_VERSION);
    }

    /**
     * Milliseconds since the epoch, kept whole as a long so that rows order by insertion time.
     */
    private long currentTimestamp() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Deletes only the oldest timestamp per call. With 12 rows, one call leaves 11. Because each
     * save adds at most one row, calling this after every save keeps the table at 10.
     */
    public void trimHistory() {
        SQLiteDatabase database = getWritableDatabase();
        // Ascending order puts the oldest row first.
        Cursor cursor = database.query(HISTORY_TABLE, new String[]{TIMESTAMP}, null,
                null, null, null, TIMESTAMP + " ASC ");
        if (cursor.getCount() > 10) {
            cursor.moveToFirst();
            // Every row with that oldest timestamp matches the delete.
            database.delete(HISTORY_TABLE, "timestamp=?", new String[]{cursor.getString(cursor.getColumnIndex(TIMESTAMP))});
        }
        cursor.close();
        database.close();
    }

    /**
     * The same one-step trim with a limit set by the caller: with maxCount 5, a sixth row causes
     * the oldest to be removed.
     */
    public void trimSuggestions(int maxCount) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query(SUGGESTION_TABLE, new String[]{TIMESTAMP}, null,
                null, null, null, TIMESTAMP + " ASC ");
        if (cursor.getCount() > maxCount) {
            cursor.moveToFirst();
            database.delete(SUGGESTION_TABLE, "timestamp=?", new String[]{cursor.getString(cursor.getColumnIndex(TIMESTAMP))});
        }
        cursor.close();
        database.close();
    }

    public void saveHistory(TrainRequest item) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        // This millisecond value overrides the column's CURRENT_TIMESTAMP default, so ordering
        // compares plain numbers.
        values.put(TIMESTAMP, currentTimestamp());
        values.put(TRAIN_NUMBER, item.getTrainNumber());
        // The request's date is stored in the trainName column, and loadHistory reads that column
        // back into setDate.
        values.put(TRAIN_NAME, item.getDate());
        values.put(START_DAY, item.getStartDay());

        // CONFLICT_REPLACE removes the row with the same train number and start day and inserts
        // this one with a fresh timestamp, instead of failing.
        database.insertWithOnConflict(HISTORY_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        database.close();
    }

    public void saveSuggestion(TextItem item) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TIMESTAMP, currentTimestamp());
        // The title goes into the trainNumber column and the subtitle into the trainName column;
        // loadSuggestions reads them back the same way.
        values.put(TRAIN_NUMBER, item.getTitle());
        values.put(TRAIN_NAME, item.getSubtitle());

        database.insertWithOnConflict(SUGGESTION_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        database.close();
    }

    public ArrayList loadHistory() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        // Newest first. The timestamp column is selected but not read into the items.
        Cursor cursor = database.query(HISTORY_TABLE, new String[]{TRAIN_NUMBER, TRAIN_NAME, START_DAY,
                TIMESTAMP}, null, null, null, null, TIMESTAMP + " DESC ");
        if (cursor.moveToFirst()) {
            do {
                TrainRequest item = new TrainRequest();
                item.setTrainNumber(cursor.getString(cursor.getColumnIndex(TRAIN_NUMBER)));
                item.setDate(cursor.getString(cursor.getColumnIndex(TRAIN_NAME)));
                item.setStartDay(cursor.getString(cursor.getColumnIndex(START_DAY)));
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return list;
    }

    public ArrayList loadSuggestions() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.query(SUGGESTION_TABLE, new String[]{TRAIN_NUMBER, TRAIN_NAME, TIMESTAMP},
                null, null, null, null, TIMESTAMP + " DESC ");
        if (cursor.moveToFirst()) {
            do {
                TextItem item = new TextItem();
                item.setTitle(cursor.getString(cursor.getColumnIndex(TRAIN_NUMBER)));
                item.setSubtitle(cursor.getString(cursor.getColumnIndex(TRAIN_NAME)));
                // Every loaded suggestion starts out marked as selected.
                item.setSelected(true);
                list.add(item);
            } while (cursor.moveToNext());
        }

        cursor.close();
        database.close();

        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The composite primary key lets a train number appear once per start day.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + HISTORY_TABLE +
                "(timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + TRAIN_NUMBER + " TEXT," +
                TRAIN_NAME + " TEXT," + START_DAY + " TEXT,PRIMARY KEY(" + TRAIN_NUMBER + "," + START_DAY + "));");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + SUGGESTION_TABLE +
                "(timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + TRAIN_NUMBER + " TEXT," +
                TRAIN_NAME + " TEXT,PRIMARY KEY(" + TRAIN_NUMBER + "));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only the suggestions table is added; the history table keeps its layout. A database
        // already at version 2 skips this step.
        if(oldVersion <= 1){
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + SUGGESTION_TABLE +
                    "(timestamp TIMESTAMP DEFAULT CURRENT_TIMESTAMP," + TRAIN_NUMBER + " TEXT," +
                    TRAIN_NAME + " TEXT,PRIMARY KEY(" + TRAIN_NUMBER + "));");
        }
    }
}
