/*
 * Drives a product search. Text typed in the search field is debounced on the main looper, then
 * sent as a GET to the product suggestion service, and the answer is shown in the
 * SearchResultsFragment in the container unless the field has changed in the meantime.
 * selectedProducts is the single selection list: it backs the horizontal ClearTestAdapter, is
 * toggled by result taps, loses items cleared from that adapter, survives recreation through the
 * saved-instance bundle, and is copied into the intent for SearchResultNewActivity. Products are
 * matched by product id, ignoring case.
 */
package com.tortarex.main.tortarex.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.product.model.ProductResponse;
import com.tortarex.main.tortarex.product.model.Product;
import com.tortarex.main.tortarex.search.adapters.ClearTestAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tests and packages by text: the typed term is looked up in the product suggestions, a
 * tap on a result adds it to (or takes it off) the picked tests, and the picked tests go on to
 * SearchResultNewActivity.
 */
public class SearchActivity extends BaseActivity implements SearchResultsFragment.OnSearchFragmentListener,
        ClearTestAdapter.OnClearListener {

    /**
     * Typing pauses this long before the term is looked up.
     */
    private static final long SEARCH_DELAY_MS = 400;

    private Toolbar toolbar;
    private EditText searchField;
    private View proceedView;
    private ClearTestAdapter selectedTestsAdapter;
    /**
     * The same string is also used as the intent extra key in openSearchResults.
     */
    private static final String KEY_SELECTED_PRODUCTS = "selected_search_packages";

    /**
     * Handed to ClearTestAdapter and saved in onSaveInstanceState, so it is changed in place and
     * never replaced.
     */
    private final ArrayList<Product> selectedProducts = new ArrayList<>();
    /**
     * A main-looper handler, so delayed lookups run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last scheduled lookup, kept so that the next keystroke or onDestroy can cancel it.
     */
    private Runnable pendingSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_search);
            toolbar = findViewById(R.id.toolbar);
            initNavigationAndActionBar();
            setToolbarTitle(getString(R.string.search_result));
            // Restored before the adapter is built, so the strip shows the earlier selection at
            // once.
            if (savedInstanceState != null) {
                ArrayList<Product> saved = savedInstanceState.getParcelableArrayList(KEY_SELECTED_PRODUCTS);
                if (saved != null) {
                    selectedProducts.addAll(saved);
                }
            }

            RecyclerView selectedList = findViewById(R.id.selected_test_recycler);
            selectedTestsAdapter = new ClearTestAdapter(this, selectedProducts, this, true);
            selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            selectedList.setAdapter(selectedTestsAdapter);

            proceedView = findViewById(R.id.selected_tests_bottom_sheet);
            proceedView.setOnClickListener(v -> openSearchResults());
            // Hides the proceed view while nothing is picked.
            updateSelectedTests();
            findViewById(R.id.loader).setVisibility(View.GONE);

            // On recreation the fragment manager restores the fragment, so adding it again would
            // stack a second one.
            if (savedInstanceState == null) {
                pushFragment(SearchResultsFragment.newInstance(), R.id.container);
            }

            // Looked up inside the search_view layout; if it is missing, no watcher is added and
            // isCurrentTerm always returns false.
            searchField = findViewById(R.id.search_view).findViewById(R.id.search_field);
            if (searchField != null) {
                searchField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Trimmed, so "lip " and "lip" count as the same term.
                        scheduleSearch(s.toString().trim());
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_SELECTED_PRODUCTS, selectedProducts);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending lookup so that none runs after the activity is destroyed.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        super.onDestroy();
    }

    private void scheduleSearch(String term) {
        // The previous lookup is cancelled even when the new term is too short, so deleting down
        // to one character stops it.
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        // At least two characters are needed. Example: "l" schedules nothing, and typing "li" then
        // "lip" within 400ms fetches only "lip".
        if (term.length() < 2) {
            return;
        }
        pendingSearch = () -> fetchSuggestions(term);
        handler.postDelayed(pendingSearch, SEARCH_DELAY_MS);
    }

    private SearchResultsFragment resultsFragment() {
        // Null when the container holds another fragment or none at all.
        return findFragmentById(R.id.container) instanceof SearchResultsFragment
                ? (SearchResultsFragment) findFragmentById(R.id.container) : null;
    }

    /**
     * Looks the term up in the product suggestions of the user's city and shows the answer.
     */
    void fetchSuggestions(final String term) {
        final SearchResultsFragment fragment = resultsFragment();
        if (fragment != null) {
            fragment.hideNoResults();
            fragment.showLoader();
        }
        // The term is URL-encoded; the city and user id are appended as stored.
        String url = "https://ssvc.provider.example/api/search/product_suggestion?term=" + Uri.encode(term)
                + "&source=consumer_app&city=" + AppPreferences.getInstance().getCity(this)
                + "&app_version=352&user_id=" + AppPreferences.getInstance().getUserId(this)
                + "&channel_type=0&channel_user=0&is_b2b=0";
        ApiRequest<ProductResponse> request = new ApiRequest<ProductResponse>(Request.Method.GET, url, ProductResponse.class, "",
                response -> showSuggestions(term, response),
                error -> {
                    SearchResultsFragment current = resultsFragment();
                    // The error state is shown only for the term still in the field.
                    if (current != null && isCurrentTerm(term)) {
                        current.hideLoader();
                        current.showNoResults(term);
                    }
                });
        TortarexApplication.getRequestQueue().add(request);
    }

    private void showSuggestions(String term, ProductResponse response) {
        try {
            // Drops answers that arrive after the activity began finishing or after the user typed
            // something else.
            if (isFinishing() || !isCurrentTerm(term)) {
                return;
            }
            SearchResultsFragment fragment = resultsFragment();
            if (fragment == null) {
                return;
            }
            fragment.hideLoader();
            List results = response == null ? null : response.getProductList();
            // A false status, a missing list or an empty list all clear the results and show the
            // no-results state for the term.
            if (response == null || !response.getStatus() || results == null || results.isEmpty()) {
                fragment.setResults(new ArrayList<>());
                fragment.showNoResults(term);
                return;
            }
            // Results already picked show as added.
            for (Object result : results) {
                Product product = (Product) result;
                // Matched by id, so a result object from a fresh response still shows as added.
                product.setTestAdded(indexOfSelected(product) >= 0);
            }
            fragment.hideNoResults();
            fragment.updateResults(results, false);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private boolean isCurrentTerm(String term) {
        return searchField != null && term.equals(searchField.getText().toString().trim());
    }

    /**
     * A linear scan that returns -1 when nothing matches.
     */
    private int indexOfSelected(Product product) {
        for (int i = 0; i < selectedProducts.size(); i++) {
            if (selectedProducts.get(i).getProductId().equalsIgnoreCase(product.getProductId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Toggles the tapped result: a picked result is removed and its button reads "Add", and
     * tapping it again adds it back and shows "Remove".
     */
    @Override
    public void onSearchResultClicked(List list, int position, TextView view) {
        try {
            Product product = (Product) list.get(position);
            int index = indexOfSelected(product);
            if (index >= 0) {
                selectedProducts.remove(index);
                product.setTestAdded(false);
            } else {
                selectedProducts.add(product);
                product.setTestAdded(true);
            }
            if (view != null) {
                view.setText(product.isTestAdded() ? "Remove" : "Add");
            }
            updateSelectedTests();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The removal is looked up by id rather than by pos, and the product is marked as not added
     * even if it was already gone from the selection.
     */
    @Override
    public void onClear(List items, int pos) {
        try {
            Product removed = (Product) items.get(pos);
            int index = indexOfSelected(removed);
            if (index >= 0) {
                selectedProducts.remove(index);
            }
            removed.setTestAdded(false);
            updateSelectedTests();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void updateSelectedTests() {
        // Hands the same list to the adapter after each change.
        selectedTestsAdapter.setItems(selectedProducts);
        proceedView.setVisibility(selectedProducts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void openSearchResults() {
        // The proceed view is hidden when the selection is empty, and this check also stops any
        // other call with nothing picked.
        if (selectedProducts.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, SearchResultNewActivity.class);
        intent.putExtra("is_cghs", false);
        // A copy of the selection, sent under the same key that is used for saved state.
        intent.putParcelableArrayListExtra("selected_search_packages", new ArrayList<>(selectedProducts));
        startActivity(intent);
    }
}
