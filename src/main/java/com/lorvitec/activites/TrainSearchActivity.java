/*
 * Lets the user find a train by name or number and hands the chosen number back to the caller. Two
 * background loads fill a shared SearchResultStore: SuggestionLoadTask reports through onLoaded,
 * which sets the base results and builds the list adapter, and TrainInfoLoader reports through
 * onItemsLoaded, which appends more. Text given to b is filtered, a submitted search arrives as an
 * ACTION_SEARCH intent, and both paths end in showResults. Picking an item, or confirming an
 * unmatched five-digit number, saves it with SuggestionSaveTask and finishes with a RESULT_OK
 * intent carrying trainNumber.
 */
package com.lorvitec.activites;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvitec.R;
import com.lorvitec.adapter.ListItemAdapter;
import com.lorvitec.callbacks.ItemsCallback;
import com.lorvitec.callbacks.SelectionListener;
import com.lorvitec.core.model.TextItem;
import com.lorvitec.loader.TrainInfoLoader;
import com.lorvitec.storage.listener.SuggestionLoadListener;
import com.lorvitec.storage.task.SuggestionLoadTask;
import com.lorvitec.storage.task.SuggestionSaveTask;
import com.lorvitec.util.DividerDecoration;
import com.lorvitec.util.SearchResultStore;

import java.util.ArrayList;

public class TrainSearchActivity extends AppCompatActivity
		implements SearchView.OnQueryTextListener, SuggestionLoadListener, ItemsCallback, SelectionListener {

    private RecyclerView resultsRecyclerView;
    private ListItemAdapter searchResultsAdapter;
    private SearchView searchView;
    private LinearLayout emptyView;
    SearchResultStore searchResultStore = new SearchResultStore();

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        ArrayList searchResults = searchResultStore.filterResults(newQuery);
        showResults(searchResults, newQuery);
        return true;
    }

    private void setupSearchView(SearchView searchView) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        ImageView magIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        // A 0 by 0 layout leaves the magnifier icon in the view but lets it take up no space.
        magIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        searchView.setQueryHint("Enter Train Name/Number");
        // setIconifiedByDefault(false) keeps the text field expanded. setSearchableInfo ties the
        // view to this activity's searchable setup, so a submitted query comes back as an
        // ACTION_SEARCH intent handled by handleSearchIntent.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
    }

    private void showResults(ArrayList searchResults, String query) {
        // Before the suggestion load reports, this updates the empty adapter made in onCreate.
        searchResultsAdapter.updateItems(searchResults);
        resultsRecyclerView.scrollToPosition(0);
        // The empty view appears only when the query has at least 3 characters and the adapter
        // holds no item. For example, "ab" with no match keeps the list showing, while "abc" with
        // none swaps to emptyView.
        if (query.length() >= 3 && searchResultsAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showResultsList();
        }
        // An unknown five-digit number may still be a valid train number
        if(query.length() == 5 && searchResultsAdapter.getItemCount() == 0 && query.matches("^[0-9]*$")){
            TextItem item = new TextItem();
            item.setTitle(query);
            showSearchConfirmDialog(item);
        }
    }

    private void showSearchConfirmDialog(final TextItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.train_search_popup_title);
        builder.setMessage(R.string.train_search_popup_message);
        builder.setNeutralButton(R.string.train_search_popup_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        // Only the yes handler acts: it passes the typed number to onSelected, which saves it and
        // returns it to the caller. The other two handlers are empty.
        builder.setPositiveButton(R.string.train_search_popup_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onSelected(item);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.station_header_bkg));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.station_header_bkg));
            }
        });
        dialog.show();

    }

    private void handleSearchIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			ArrayList results = searchResultStore.searchResults(query);
			showResults(results, query);
			// The query-text listener is detached while searchView.setQuery(query, false) runs and
			// restored afterwards. This way, no callback from that call can reach
			// onQueryTextChange and replace the results just shown.
			searchView.setOnQueryTextListener(null);
			searchView.setQuery(query, false);
			searchView.setOnQueryTextListener(this);
		}
	}

	@Override
	public void onReset() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_train_search);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
		searchView = (SearchView) findViewById(R.id.searchview);
		setupSearchView(searchView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		resultsRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(this,
				R.drawable.listview_divider), false, false));
        resultsRecyclerView.setLayoutManager(layoutManager);
		searchResultsAdapter = new ListItemAdapter(new ArrayList(), this);
		resultsRecyclerView.setAdapter(searchResultsAdapter);
		handleSearchIntent(getIntent());
        new SuggestionLoadTask(this, this).execute();
        new TrainInfoLoader(this, this).execute();
	}

    @Override
    public void onSelected(TextItem selectedItem) {
        new SuggestionSaveTask(this, selectedItem).execute();
        returnTrainNumber(selectedItem.getTitle());
    }


    @Override
    public void onLoaded(ArrayList itemList) {
        // Each call replaces the store's base results and builds a fresh adapter over this list,
        // dropping the previous adapter.
        searchResultStore.setResults(itemList);
        searchResultsAdapter = new ListItemAdapter(itemList, this);
        resultsRecyclerView.setAdapter(searchResultsAdapter);
    }

    @Override
    public void onItemsLoaded(ArrayList itemList) {
        // Appended items go only into the store and the adapter is left alone, so they show up on
        // the next filter or search.
        searchResultStore.appendResults(itemList);
    }

    @Override
	protected void onNewIntent(Intent intent) {
		handleSearchIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up finishes without setResult, so the caller gets RESULT_CANCELED and no
			// trainNumber.
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void returnTrainNumber(String trainNumber) {
		Intent returnIntent = new Intent();
		returnIntent.putExtra("trainNumber", trainNumber);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}

    private void showEmptyView() {
        resultsRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showResultsList() {
        resultsRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
