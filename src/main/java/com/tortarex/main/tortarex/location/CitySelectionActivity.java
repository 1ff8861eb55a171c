/*
 * Lets the user pick a city from an alphabet-indexed list loaded by a POST request, filter it by
 * typing, and return the choice to the calling activity. onCreate hides the detect-location area,
 * wires the search field's TextWatcher and the detect button, and sets up the list with an empty
 * LocationAdapter2. It then starts loadCityList and records the is_prompt extra in preferences. A
 * tap on a city reaches onLocationSelected, which sets a result holding the city's name and id and
 * finishes. Location detection runs through a LocationFetcher created on demand; activity and
 * permission results with codes 9001 to 9003 are routed to it, and onStop stops and drops it.
 */
package com.tortarex.main.tortarex.location;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.LocationResponse;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class CitySelectionActivity extends BaseActivity implements LocationAdapter2.LocationSelectedListener, LocationFetcher.OnLocationUpdateListener {
    private LocationAdapter2 adapter;
    private ProgressBar progressBar;
    private LinearLayout loader;
    private TextInputEditText searchField;
    private Toolbar toolbar;
    private IndexFastScrollRecyclerView cityIndexList;
    /**
     * A value of 1 selects a single-column LinearLayoutManager in onCreate; values above 1 switch
     * to a grid.
     */
    private int spanCount = 1;
    /**
     * Stays false when the intent has no extras; otherwise taken from the is_prompt extra.
     */
    private boolean promptMode = false;
    private ImageView detectButton;

    private String selectedCity;

    /**
     * Null until the first detection starts, and null again after onStop stops its updates;
     * startLocationDetection creates a new one whenever it is null.
     */
    private LocationFetcher locationDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_selection);

        toolbar = findViewById(R.id.toolbar);

        ((FrameLayout) findViewById(R.id.detect_location_layouts)).setVisibility(View.GONE);
        findViewById(R.id.v_line).setVisibility(View.GONE);

        searchField = findViewById(R.id.search_field);
        searchField.addTextChangedListener(new SearchTextWatcher());

        progressBar = findViewById(R.id.location_loader);
        detectButton = findViewById(R.id.detect_location);

        progressBar.setVisibility(View.INVISIBLE);

        detectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-in user with items in the cart is asked to confirm first: OK starts
                // detection, and Cancel only closes the dialog. Anyone else starts detection
                // straight away.
                if (TortarexApplication.isLoggedIn() && TortarexApplication.getCartCount() > 0) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.TortarexDialogTheme);
                    builder.setMessage(R.string.change_collection_cart_deletion_message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                dialog.dismiss();
                                // Keeps the city saved in preferences at the moment detection
                                // begins.
                                selectedCity = AppPreferences.getInstance().getCity(CitySelectionActivity.this);
                                progressBar.setVisibility(View.VISIBLE);
                                startLocationDetection();
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });

                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    androidx.appcompat.app.AppCompatDialog alert = builder.show();
                    // The message TextView is looked up after show(), because the dialog builds
                    // its views only when shown; the custom font is then applied to it.
                    Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.myriadproregular);
                    TextView textView = alert.findViewById(android.R.id.message);
                    textView.setTypeface(typeface);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    startLocationDetection();
                }
            }
        });

        cityIndexList = findViewById(R.id.city_list);
        // Configures the alphabet index bar: no stroke, a transparency value of 0.4, a preview of
        // the touched letter, and a highlight colour for the current letter.
        cityIndexList.setIndexBarStrokeVisibility(false);
        cityIndexList.setIndexBarTransparentValue(0.4f);
        cityIndexList.setPreviewVisibility(true);
        cityIndexList.setIndexBarColor(R.color.white);
        cityIndexList.setIndexBarTextColor(R.color.black);
        cityIndexList.setIndexBarHighLightTextVisibility(true);
        cityIndexList.setIndexbarHighLightTextColor(R.color.orange);

        loader = findViewById(R.id.loader);

        if (cityIndexList != null) {
            if (spanCount <= 1) {
                cityIndexList.setLayoutManager(new LinearLayoutManager(this));
            } else {
                cityIndexList.setLayoutManager(new GridLayoutManager(this, spanCount));
            }
            // The adapter starts empty and takes this activity as its selection listener;
            // loadCityList fills it later.
            adapter = new LocationAdapter2(new ArrayList<>(), this, this);
            cityIndexList.setHasFixedSize(true);
            cityIndexList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
            cityIndexList.setNestedScrollingEnabled(true);
            cityIndexList.setAdapter(adapter);
        }

        // The city request is queued before the intent extras are read, so the list starts loading
        // even if reading them fails.
        loadCityList();

        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                promptMode = getIntent().getExtras().getBoolean("is_prompt");
            }

            // Written on every launch, so a later normal launch overwrites a true value left by a
            // prompt launch with false.
            AppPreferences.getInstance().setFromSplash(this, promptMode);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    private void startLocationDetection() {

        try {
            // Reuses the existing fetcher if one is alive, so repeated starts do not create
            // several.
            if (locationDetector == null) {
                locationDetector = LocationFetcher.newInstance(CitySelectionActivity.this, this);
            }

            locationDetector.startLocationUpdates();

            // Swaps the detect button for the spinner; the cancel and permission-denied paths swap
            // them back.
            progressBar.setVisibility(View.VISIBLE);
            detectButton.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    private void loadCityList() {
        Map<String, String> params = new HashMap<>();

        // If building the JSON throws, the exception is logged and the request is still sent, but
        // with no data parameter at all.
        try {
            JSONObject data = new JSONObject();
            data.put("user_id", AppPreferences.getInstance().getUserId(this));
            data.put("source", "consumer_app");
            data.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));

            params.put("data", data.toString());

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        GsonPostRequest<LocationResponse> request = new GsonPostRequest<>("customer/account/getNcrCityListAPP",
                LocationResponse.class,
                new Response.Listener<LocationResponse>() {
                    @Override
                    public void onResponse(LocationResponse response) {
                        try {
                            // Skips all view updates once the activity is finishing, because the
                            // response can arrive after the user has left.
                            if (isFinishing()) {
                                return;
                            }

                            if (loader.getVisibility() == View.VISIBLE) {
                                loader.setVisibility(View.GONE);
                            }

                            // A reply with success false shows the server message as a toast; only
                            // a successful reply replaces the adapter's locations.
                            if (!response.isSuccess()) {
                                AppUtils.showToast(CitySelectionActivity.this, response.getMessage());
                            } else {
                                adapter.updateLocations(response.getLocations());
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                }, new ErrorResponseListener(this, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    // Only the loader is hidden here; this callback shows no error message of its
                    // own.
                    if (!isFinishing()) {
                        loader.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }), params, true);
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        // The menu's search item is hidden and filtering runs through searchField; the SearchView
        // behind the item is still set up to filter the same adapter.
        searchItem.setVisible(false);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        setupSearchView(searchView);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.search:
                // Tapping search only logs an analytics event here; true is still returned for
                // every item.
                AnalyticsManager.getInstance().trackEvent(this, EventsData.getInstance("location_selection", "SEARCH_CLICKED_location_selection"));
                break;
        }

        return true;
    }

    private void setupSearchView(SearchView searchView) {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE removes the width cap so the expanded view can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_secondary_new));
        textView.setHintTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_tertiary_new));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, which
                // uses the searchable info set above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // Filters on every change with the raw query, unlike searchField, which strips
                    // commas and lowercases first.
                    adapter.getFilter().filter(query);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

                return true;
            }
        });
    }

    @Override
    public void onLocationSelected(LocationResponse.Location location) {
        try {
            // getCallingActivity is non-null only when this screen was started for a result. In
            // that case the city's name and id go back under city_name and city_id with RESULT_OK;
            // otherwise the activity just finishes with no result set.
            if (getCallingActivity() != null) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("city_name", location.getName());
                resultIntent.putExtra("city_id", location.getId());
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                finish();
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onLocationUpdate(Location location) {

    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Clearing the field resets the filter and shows the index bar again.
                if (s == null || s.toString().isEmpty()) {
                    DebugLog.error("LocationSelectionActivity", "afterTextChanged return");
                    adapter.getFilter().filter("");
                    cityIndexList.setIndexBarVisibility(true);
                    return;
                }

                // Normalises the text before filtering: "New Delhi, India " loses its comma, is
                // lowercased and trimmed to "new delhi india".
                String key = s.toString().replace(",", "").toLowerCase().trim();
                adapter.getFilter().filter(key);

                // Any non-empty text hides the index bar while the filtered list is shown; the
                // empty case above brings it back.
                if (s.toString().length() > 0)
                    cityIndexList.setIndexBarVisibility(false);
                else
                    cityIndexList.setIndexBarVisibility(true);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

        }
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            setupActionBar(toolbar);
            // requireNonNull throws if no action bar was set; the exception is logged, and the
            // separate try below still applies the edge-to-edge styling.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            switch (requestCode) {
                case 9001:
                    // For request code 9001, an OK result is handed to the fetcher. A cancel
                    // instead restores the detect button, stops location updates and asks the user
                    // to turn location on.
                    if (resultCode == RESULT_OK) {
                        if (locationDetector != null) {
                            locationDetector.handleActivityResult(requestCode, resultCode, data);
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        progressBar.setVisibility(View.INVISIBLE);
                        detectButton.setVisibility(View.VISIBLE);
                        locationDetector.stopLocationUpdates();

                        Snackbar.make(toolbar, R.string.please_turn_on_location, Snackbar.LENGTH_SHORT).show();
                    }
                    break;

                case 9002:
                    // Request code 9002 is forwarded to the fetcher whatever the result code.
                    if (locationDetector != null) {
                        locationDetector.handleActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 9003) {
            // Check if permission was denied
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // A denied first permission restores the detect button and shows a snackbar; an
                // empty grantResults array, as when the request is interrupted, skips this.
                progressBar.setVisibility(View.INVISIBLE);
                detectButton.setVisibility(View.VISIBLE);
                Snackbar.make(toolbar, R.string.please_allow_location_permission, Snackbar.LENGTH_SHORT).show();
            }
        }
        // Every permission result, whatever its code, is forwarded to the fetcher when one exists,
        // after the UI handling above.
        if (locationDetector != null) {
            locationDetector.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The title is set on each resume rather than once in onCreate; a missing title view
            // is skipped.
            TextView txt_title = toolbar.findViewById(R.id.txv_title);
            if (txt_title != null) {
                txt_title.setText(R.string.choose_your_city);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {

            // Stopping and nulling here means detection does not continue while the activity is
            // stopped; the next tap builds a fresh fetcher.
            if (locationDetector != null) {
                locationDetector.stopLocationUpdates();
                locationDetector = null;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
