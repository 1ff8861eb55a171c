/*
 * Shows one customer's full sugar log as a list. onCreate takes the customer id from the launching
 * intent. It posts that id, together with the signed-in user's id, to the sugar-log endpoint
 * through the application's shared Volley queue. The reply decides whether the list container or
 * the empty view is visible. The toolbar's up arrow acts as back.
 */
package com.tortarex.main.tortarex.healthTracker.sugar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.SugarHistoryResponse;

import java.util.HashMap;

public class SugarHistoryActivity extends BaseActivity {

    /**
     * Read from the "customer_id" extra; stays null when the intent carries no extras at all, and
     * is "" when extras exist without that key.
     */
    private String customerId;

    @Override
    protected void initNavigationAndActionBar() {
        // Toolbar setup and edge-to-edge styling sit in separate try blocks, so if the first fails
        // it is logged and the second still runs.
        try {
            Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolBar);

            TextView titleView = (TextView) toolBar.findViewById(R.id.txv_title);
            titleView.setText(R.string.sugar_history_title);

            // Shows the up arrow, whose clicks arrive as android.R.id.home in
            // onOptionsItemSelected.
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }

        try {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before fetchSugarHistory, because its callbacks look up the list,
        // data and empty views by id.
        setContentView(R.layout.activity_sugar_history);

        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_id", "");
        }

        fetchSugarHistory();
    }

    private void fetchSugarHistory() {
        // The dialog is dismissed first thing in both the success and the error callback, so a
        // finished request closes it either way.
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        // Volley delivers either onResponse or the error listener for a request, not both; the
        // inner error listener is wrapped in ErrorResponseListener built with this activity.
        GsonPostRequest<SugarHistoryResponse> request = new GsonPostRequest<>(
                "customer/healthTrackerManagement/getHealthTrackerSugarLog",
                SugarHistoryResponse.class,
                new Response.Listener<SugarHistoryResponse>() {
                    @Override
                    public void onResponse(SugarHistoryResponse response) {
                        AppUtils.dismissProgressDialog();

                        // A false status shows the server's message as a toast and switches to the
                        // empty view, whatever the data holds.
                        if (!response.isStatus()) {
                            AppUtils.showToast(getActivity(), response.getMessage());
                            findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        } else {
                            // Null data and an empty list both fall to the empty view; only a
                            // non-empty list creates the adapter.
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                RecyclerView sugarList = (RecyclerView) findViewById(R.id.rcy_sugar_history);
                                SugarHistoryAdapter adapter = new SugarHistoryAdapter(getActivity(), response.getData());

                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                // The divider takes its orientation from the layout manager,
                                // vertical by default, so dividers separate rows.
                                sugarList.addItemDecoration(new DividerItemDecoration(sugarList.getContext(), llm.getOrientation()));
                                sugarList.setLayoutManager(llm);
                                sugarList.setAdapter(adapter);

                                findViewById(R.id.lly_data_view).setVisibility(View.VISIBLE);
                                findViewById(R.id.empty_view).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.dismissProgressDialog();
                        findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                    }
                }),
                params
        );

        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true still lets the options menu be shown, with no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up acts as back, and the call then still falls through to the superclass handler.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
