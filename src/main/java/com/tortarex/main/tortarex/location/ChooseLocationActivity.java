/*
 * Shows a grid of cities loaded by one GET request and reveals a confirm button once the user
 * picks one. onCreate wires the views and an empty LocationAdapter, then loadCities fills the
 * adapter when the response arrives. The activity itself receives selection callbacks from the
 * adapter. Response handlers check that the activity is still alive before touching views.
 */
package com.tortarex.main.tortarex.location;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonGetRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.LocationResponse;

import java.util.ArrayList;

public class ChooseLocationActivity extends BaseActivity implements LocationAdapter.OnCitySelectedListener {

    private Toolbar toolbar;
    private RecyclerView cityList;
    private LinearLayout loader;
    private LocationAdapter adapter;
    /**
     * Values above 1 give a grid with that many columns; 1 or less gives a single-column list.
     * With 2, onCreate builds a two-column GridLayoutManager.
     */
    private int spanCount = 2;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);

        toolbar = findViewById(R.id.toolbar);
        cityList = findViewById(R.id.city_list);
        loader = findViewById(R.id.loader);
        confirmButton = findViewById(R.id.city_confirm);

        if (cityList != null) {
            if (spanCount <= 1) {
                cityList.setLayoutManager(new LinearLayoutManager(this));
            } else {
                cityList.setLayoutManager(new GridLayoutManager(this, spanCount));
            }
            // Starts empty; rows appear only after loadCities succeeds and calls setCities.
            adapter = new LocationAdapter(new ArrayList<>(), this, this);
            cityList.setHasFixedSize(true);
            cityList.setNestedScrollingEnabled(true);
            cityList.setAdapter(adapter);
        }

        loadCities();
    }

    private void loadCities() {

        GsonGetRequest<LocationResponse> request = new GsonGetRequest<>("customer/account/getNcrCityList",
                LocationResponse.class,
                new Response.Listener<LocationResponse>() {
                    @Override
                    public void onResponse(LocationResponse response) {
                        // The request may finish after the user leaves the screen, so views are
                        // updated only while the activity is not finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {

                            if (loader.getVisibility() == View.VISIBLE) {
                                loader.setVisibility(View.GONE);
                            }

                            // A reply with success false shows its server message as a toast and
                            // leaves the list unchanged.
                            if (!response.isSuccess()) {
                                AppUtils.showToast(ChooseLocationActivity.this, response.getMessage());
                            } else {
                                adapter.setCities(response.getLocations());
                            }
                        }
                    }
                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // On a network error only the loader is hidden; this callback shows no message
                    // itself, and the list stays as it was.
                    loader.setVisibility(View.GONE);
                }
            }
        }), true);
        TortarexApplication.getRequestQueue().add(request);

    }


    @Override
    public void onCitySelected(LocationResponse.Location city) {
        // The button is only ever made visible here; deselecting a city does not hide it again.
        if (city.isSelected()) {
            confirmButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initNavigationAndActionBar() {
        // The action bar setup and the edge-to-edge styling sit in separate try blocks, so a
        // failure in one is logged and the other still runs.
        try {
            setupActionBar(toolbar);
            //noinspection ConstantConditions
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView txt_title = toolbar.findViewById(R.id.txv_title);
            txt_title.setText(R.string.choose_your_city);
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
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        // Returns true for every item, so the menu event is consumed even when the id is not home.
        return true;
    }

}
