/*
 * Shows a customer's report parameters in an expandable list and opens GraphActivity for the one
 * the user picks. onCreate inflates the layout. initViews then binds the views and reads the
 * customer id from the launching intent, and loadCustomerParameters posts a request whose callback
 * fills the list. The views must be bound before the request starts, since both callbacks touch
 * them. The response object is captured by the click listeners, which index into its report data
 * by group and child position to build the graph intent.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.adpaters.ReportParamsAdapter;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.ReportProfileParams;

import java.util.HashMap;

public class ParamListAnalyticsActivity extends BaseActivity implements GraphTrendsFragment.OnGraphFragmentListener {

    private Toolbar toolbar;
    private String customerId;
    private ExpandableListView expandableList;
    private ReportParamsAdapter adapter;
    private LinearLayout loadingLayout;
    private TextView reportMessage;

    /**
     * Both the list and the empty-state message start hidden, and the request callbacks decide
     * which one to reveal. customerId stays null unless the intent carries a non-empty customer_id
     * extra.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        loadingLayout = findViewById(R.id.loading_status);
        reportMessage = findViewById(R.id.report_message);
        expandableList = findViewById(R.id.elv_report_params);
        expandableList.setGroupIndicator(null);
        expandableList.setVisibility(View.GONE);
        reportMessage.setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getStringExtra("customer_id") != null && !getIntent().getStringExtra("customer_id").isEmpty()) {
            customerId = getIntent().getStringExtra("customer_id");
        }

    }

    /**
     * Posts the user id, a fixed source tag and customerId to the customerParameters endpoint
     * through the application's shared request queue. A null customerId from initViews is still
     * put into the HashMap, which accepts null values.
     */
    private void loadCustomerParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(this));
        params.put("source", "consumer_app");
        params.put("customerId", customerId);
        GsonPostRequest<ReportProfileParams> request = new GsonPostRequest<>("customer/account/customerParameters", ReportProfileParams.class,
                new Response.Listener<ReportProfileParams>() {
                    @Override
                    public void onResponse(final ReportProfileParams response) {
                        // The loading indicator is hidden on every response, before the status
                        // check, so it does not stay up after a false status.
                        loadingLayout.setVisibility(View.GONE);
                        // A false status shows the server message as a toast and leaves both the
                        // list and the empty-state message hidden.
                        if (!response.getStatus()) {
                            Toast.makeText(ParamListAnalyticsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Missing data, a missing report list or an empty one all show the
                        // empty-state message instead of the list.
                        if (response.getData() == null || response.getData().getReportData() == null || response.getData().getReportData().isEmpty()) {
                            reportMessage.setVisibility(View.VISIBLE);
                            return;
                        }

                        reportMessage.setVisibility(View.GONE);
                        expandableList.setVisibility(View.VISIBLE);
                        adapter = new ReportParamsAdapter(getActivity(), response.getData());
                        expandableList.setAdapter(adapter);
                        // Group 0 exists here because the list was checked to be non-empty above,
                        // so the first profile opens expanded.
                        expandableList.expandGroup(0);
                        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView listView, View v, int groupPosition, long id) {

                                // Single parameters and empty profiles open the graph directly
                                if ((response.getData().getReportData().get(groupPosition).getType().equalsIgnoreCase("parameter"))
                                        || response.getData().getReportData().get(groupPosition).getParams().isEmpty()) {
                                    Intent intent = new Intent(ParamListAnalyticsActivity.this, GraphActivity.class);
                                    intent.putExtra("parameterId required", response.getData().getReportData().get(groupPosition).getId());
                                    intent.putExtra("customerId required", response.getData().getCustomerId());
                                    intent.putExtra("parameterName required", response.getData().getReportData().get(groupPosition).getName());
                                    startActivity(intent);
                                }
                                return false;
                            }
                        });
                        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                            @Override
                            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                                Intent intent = new Intent(ParamListAnalyticsActivity.this, GraphActivity.class);

                                intent.putExtra("parameterId required", response.getData().getReportData().get(groupPosition)
                                        .getParams().get(childPosition).getParameterId());
                                intent.putExtra("customerId required", response.getData().getCustomerId());
                                intent.putExtra("parameterName required", response.getData().getReportData().get(groupPosition)
                                        .getParams().get(childPosition).getParameterName());
                                startActivity(intent);
                                return false;
                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingLayout.setVisibility(View.GONE);
                reportMessage.setVisibility(View.VISIBLE);
                AppUtils.showVolleyErrorOnUi(ParamListAnalyticsActivity.this, error);
            }
        }, params);
        TortarexApplication.getInstance().addToRequestQueue(request);
    }

    @Override
    protected void initNavigationAndActionBar() {
        // Each step sits in its own try, so a failure setting up the action bar does not skip the
        // edge-to-edge styling of top_view.
        try {
            setupActionBar(toolbar);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_param_list_analytics);
        initViews();
        loadCustomerParameters();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts as back. The call still falls through to the superclass, whose
            // result is returned.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied on every resume, not just on creation.
        setToolbarTitle(getString(R.string.graphical_trends));
    }
}
