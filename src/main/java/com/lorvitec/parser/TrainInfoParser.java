package com.lorvitec.parser;

import com.lorvitec.core.model.TextItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Reads the bundled train list, a JSON array of {train_number, train_name}, into TextItems whose
 * title is the number and subtitle the name. Unreadable data gives an empty list.
 */
public class TrainInfoParser {
    private InputStream inputStream;

    public TrainInfoParser(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public ArrayList parse() {
        ArrayList items = new ArrayList();
        try (Scanner scanner = new Scanner(inputStream, "UTF-8")) {
            JSONArray trains = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < trains.length(); i++) {
                JSONObject train = trains.getJSONObject(i);
                TextItem item = new TextItem();
                item.setTitle(train.getString("train_number"));
                item.setSubtitle(train.getString("train_name"));
                items.add(item);
            }
        } catch (JSONException | NoSuchElementException e) {
            e.printStackTrace();
            return new ArrayList();
        }
        return items;
    }
}
