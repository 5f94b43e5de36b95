/*
 * Checks that ListItemAdapter.updateItems leaves the RecyclerView's rows in the order of the new
 * list. The cases cover reorders, growth from empty, shrinking to empty, removals, insertions and
 * moves. Letters name eight shared TextItem objects titled a to h, so the old and new lists hold
 * the same instances.
 */
package com.lorvitec.adapter;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitec.R;
import com.lorvitec.core.model.TextItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListItemAdapterTest {

    private final TextItem[] items = new TextItem[8];

    /**
     * Maps each letter to items[letter - 'a'], so "dhb" gives items 3, 7 and 1.
     */
    private ArrayList<TextItem> list(String letters) {
        ArrayList<TextItem> list = new ArrayList<>();
        for (char c : letters.toCharArray()) {
            list.add(items[c - 'a']);
        }
        return list;
    }

    @Test
    public void updateItemsBringsTheRowsInLineWithTheNewList() {
        // old -> new
        String[][] cases = {{"abcd", "dcba"}, {"", "abc"}, {"abc", ""},
                {"abcd", "dhb"}, {"abcde", "ehacg"}, {"abc", "fgabc"}, {"abcdef", "bfdhae"}};
        for (int i = 0; i < 8; i++) {
            items[i] = new TextItem();
            items[i].setTitle("" + (char) ('a' + i));
        }
        for (String[] c : cases) {
            ListItemAdapter adapter = new ListItemAdapter(list(c[0]), null);
            RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication(), null);
            view.setAdapter(adapter);
            // For "abcd" to "dhb", this removes a and c, inserts h and moves d ahead of b.
            adapter.updateItems(list(c[1]));
            ViewGroup rows = (ViewGroup) view.getChildAt(0);
            String shown = "";
            for (int i = 0; i < rows.getChildCount(); i++) {
                shown += ((TextView) rows.getChildAt(i).findViewById(R.id.train_number)).getText();
            }
            // The rows' train_number texts are joined, so they must spell the new list; the
            // failure message names the case.
            assertEquals(c[0] + " -> " + c[1], c[1], shown);
        }
    }
}
