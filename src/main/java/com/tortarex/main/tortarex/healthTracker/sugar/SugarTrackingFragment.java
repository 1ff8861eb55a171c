/*
 * The customer id comes from the host activity's intent in onCreate. Every onResume runs
 * loadSugarData. If the cached JSON belongs to the current customer it is bound directly;
 * otherwise the fragment posts to the server. A non-empty reply is cached, the static customer
 * marker is updated, and then the reply is bound. All three navigation rows start their screens
 * with request code 1, which onActivityResult matches to force a server refresh. The progress,
 * empty and scroll views are switched directly on each path, so their visibility reflects the last
 * step that ran.
 */
package com.tortarex.main.tortarex.healthTracker.sugar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.healthTracker.HealthTrackerPrefs;
import com.tortarex.main.tortarex.models.SugarResponse;

import java.util.HashMap;

/**
 * Summary list for one customer, with links to the graph, history and add-new screens. The list is
 * served from a prefs cache and refreshed from the server when the cache is empty or another
 * customer's, or a started screen returns RESULT_OK.
 */
public class SugarTrackingFragment extends Fragment implements View.OnClickListener {

    private LinearLayout progressView;
    private RecyclerView sugarRecycler;
    private TextView emptyView;
    /**
     * Taken from the host activity's "customer_id" extra in onCreate; null when that intent has no
     * extras, "" when the key is missing.
     */
    private String customerId;
    // Customer whose readings were last written to the cache in this process.
    private static String cachedCustomerId;
    private NestedScrollView scrollContainer;

    public SugarTrackingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View sugarView = inflater.inflate(R.layout.fragment_sugar_tracking, container, false);

        // The graph, history and add-new rows share this fragment as click listener, and onClick
        // tells them apart by view id.
        RelativeLayout graphLayout = (RelativeLayout) sugarView.findViewById(R.id.txv_graph);
        RelativeLayout historyLayout = (RelativeLayout) sugarView.findViewById(R.id.txv_history);
        RelativeLayout addNewLayout = (RelativeLayout) sugarView.findViewById(R.id.txv_add_new);
        ImageView newIcon = (ImageView) sugarView.findViewById(R.id.img_graph2);

        emptyView = (TextView) sugarView.findViewById(R.id.empty_view);
        scrollContainer = (NestedScrollView) sugarView.findViewById(R.id.ns_sugar_tracking);
        sugarRecycler = (RecyclerView) sugarView.findViewById(R.id.rcy_sugar_list);
        SvgLoader.load(newIcon, "addnew.svg", getActivity());
        ImageView graphIcon = (ImageView) sugarView.findViewById(R.id.img_graph);
        SvgLoader.load(graphIcon, "graph.svg", getActivity());
        ImageView historyIcon = (ImageView) sugarView.findViewById(R.id.img_graph1);
        SvgLoader.load(historyIcon, "history.svg", getActivity());

        // Starts in the empty state; onResume follows and replaces it with the list or the loading
        // indicator.
        scrollContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

        progressView = (LinearLayout) sugarView.findViewById(R.id.progress_dialog);

        graphLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        addNewLayout.setOnClickListener(this);

        return sugarView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a changed cache or customer is picked up without
        // recreating the fragment.
        loadSugarData();
    }

    private void loadSugarData() {
        if (getActivity() != null) {
            String sugarLevel = HealthTrackerPrefs.getInstance().getSugar(getActivity());
            // Both checks must pass to use the cache. cachedCustomerId is static and lasts only as
            // long as the process, while the prefs string persists. After a restart the stored
            // JSON is therefore skipped and refetched, unless both ids are null, which
            // TextUtils.equals treats as equal.
            if (!TextUtils.isEmpty(sugarLevel) && TextUtils.equals(customerId, cachedCustomerId)) {
                SugarResponse sugarResponse = new Gson().fromJson(sugarLevel, SugarResponse.class);
                // Gson yields null for the JSON literal null; that case also falls back to the
                // server.
                if (sugarResponse != null) {
                    buildSugarList(sugarResponse);
                } else {
                    fetchSugarFromServer();
                }
            } else {
                fetchSugarFromServer();
            }
        }
    }

    private void buildSugarList(SugarResponse response) {
        // getData must be non-null here. The server path checks this before calling, and the cache
        // only ever receives replies that passed the same check.
        SugarDetailsAdapter adapter = new SugarDetailsAdapter(getActivity(), response.getData().getSugarDetails());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // The list sits inside the NestedScrollView, so it hands scrolling to the container
        // instead of scrolling on its own.
        sugarRecycler.setNestedScrollingEnabled(false);
        sugarRecycler.setLayoutManager(llm);
        sugarRecycler.setAdapter(adapter);

        scrollContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void fetchSugarFromServer() {
        // The scroll container is left as it is, so a list already shown from the cache stays
        // visible during a refresh.
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest<SugarResponse> request = new GsonPostRequest<SugarResponse>(
                "customer/healthTrackerManagement/getHealthTrackerSugar",
                SugarResponse.class,
                new Response.Listener<SugarResponse>() {
                    @Override
                    public void onResponse(SugarResponse response) {
                        progressView.setVisibility(View.GONE);
                        // A false status, or an empty details list, hides the list without
                        // touching the cache. The next onResume for the same customer may
                        // therefore still bind the older cached readings.
                        if (!response.isStatus()) {
                            scrollContainer.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // getSugarDetails must be non-null whenever getData is. Caching
                            // happens before binding, and only non-empty replies are stored.
                            if (response.getData() != null && !response.getData().getSugarDetails().isEmpty()) {
                                cacheSugarResponse(response);
                                buildSugarList(response);
                            } else {
                                scrollContainer.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressView.setVisibility(View.GONE);
                        scrollContainer.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                    }
                }),
                params
        );

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * getActivity is null once the fragment is detached, which can happen before the reply
     * arrives; then nothing is written and the marker keeps its old value.
     */
    private void cacheSugarResponse(SugarResponse response) {
        if (getActivity() != null) {
            String sugarLevel = new Gson().toJson(response);
            HealthTrackerPrefs.getInstance().setSugar(getActivity(), sugarLevel);
            // Set only after the prefs write, so the marker names only a customer whose readings
            // this process has stored.
            cachedCustomerId = customerId;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick uses for all three screens, so RESULT_OK from any of
        // them bypasses the cache and refetches.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                fetchSugarFromServer();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Stays null for an unmatched view id, in which case no screen is started.
        Intent i = null;
        switch (view.getId()) {

            case R.id.txv_graph:
                i = new Intent(getActivity(), SugarGraphActivity.class);
                break;
            case R.id.txv_history:
                i = new Intent(getActivity(), SugarHistoryActivity.class);
                break;

            case R.id.txv_add_new:
                i = new Intent(getActivity(), AddSugarRecordActivity.class);
                break;
        }
        if (i != null) {
            // Each started screen receives the same customer id this fragment was opened with.
            i.putExtra("customer_id", customerId);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment is attached to its activity, which holds during onCreate; the id is
        // read from that activity's intent, not from fragment arguments.
        if (getActivity().getIntent().getExtras() != null) {
            customerId = getActivity().getIntent().getExtras().getString("customer_id", "");
        }

    }
}
