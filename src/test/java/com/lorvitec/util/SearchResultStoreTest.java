/*
 * Checks that setResults holds the suggestions and appendResults adds trains after them, and that
 * an empty filter gives only the suggestions. A query matches suggestions first, then the appended
 * trains, by number or name in any case.
 */
package com.lorvitec.util;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.lorvitec.core.model.TextItem;

import org.junit.Test;

import java.util.ArrayList;

public class SearchResultStoreTest {

    private static TextItem item(String number, String name) {
        TextItem item = new TextItem();
        item.setTitle(number);
        item.setSubtitle(name);
        return item;
    }

    @Test
    public void emptyQueryGivesTheSuggestionsAndMatchesAreTheStoredItems() {
        TextItem saved = item("12951", "Mumbai Rajdhani"), unnamed = item("99999", null);
        TextItem howrah = item("12301", "Howrah Rajdhani"), kerala = item("12625", "Kerala Express");
        SearchResultStore store = new SearchResultStore();
        store.setResults(new ArrayList<>(asList(saved, unnamed)));
        store.appendResults(new ArrayList<>(asList(howrah)));
        store.appendResults(new ArrayList<>(asList(kerala)));
        assertEquals(asList(saved, unnamed), store.filterResults(""));
        // Suggestions first, by number or name, any case.
        assertEquals(asList(saved, howrah), store.filterResults("RajDhani"));
        // The item with a null name still matches by its number.
        assertEquals(asList(unnamed), store.searchResults("999"));
        assertEquals(asList(saved, howrah, kerala), store.filterResults("12"));
        // setResults replaces the suggestions and keeps the trains.
        store.setResults(new ArrayList<>(asList(kerala)));
        // Kerala appears twice, once as the new suggestion and once as an appended train, because
        // duplicates are kept.
        assertEquals(asList(kerala, howrah, kerala), store.filterResults("a"));
    }
}
