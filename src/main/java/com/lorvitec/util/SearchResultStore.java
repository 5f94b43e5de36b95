package com.lorvitec.util;

import com.lorvitec.core.model.TextItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the saved suggestions and the bundled trains of the search screen. Matches are the stored
 * items themselves, since the list adapter compares items by identity.
 */
public class SearchResultStore {
    private ArrayList suggestions = new ArrayList();
    private ArrayList trains = new ArrayList();

    public void setResults(ArrayList results) {
        suggestions = new ArrayList(results);
    }

    public void appendResults(ArrayList results) {
        trains.addAll(results);
    }

    /**
     * An empty query gives the suggestions; else every item whose number or name contains the
     * query, ignoring case, suggestions first.
     */
    public ArrayList filterResults(String query) {
        if (query.isEmpty()) {
            return new ArrayList(suggestions);
        }
        String key = query.toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        ArrayList all = new ArrayList(suggestions);
        all.addAll(trains);
        for (Object entry : all) {
            TextItem item = (TextItem) entry;
            if (contains(item.getTitle(), key) || contains(item.getSubtitle(), key)) {
                matches.add(item);
            }
        }
        return matches;
    }

    public ArrayList searchResults(String query) {
        return filterResults(query);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
