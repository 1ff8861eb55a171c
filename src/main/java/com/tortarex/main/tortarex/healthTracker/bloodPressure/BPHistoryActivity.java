/*
 * Loads a customer's blood-pressure log from the server and shows it as a divided vertical list
 * through BPHistoryAdapter. onCreate reads the customer id from the intent and calls loadHistory
 * once. The reply switches the screen between the data layout and the empty view, and these two
 * are never both made visible by this code.
 */
package com.tortarex.main.tortarex.healthTracker.bloodPressure;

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
import com.tortarex.main.tortarex.models.BPHistoryResponse;

import java.util.HashMap;
import java.util.Map;

public class BPHistoryActivity extends BaseActivity {
    /**
     * Read from the intent's "customer_id" extra; it stays null when there are no extras, and
     * empty when the key is absent.
     */
    private String customerId;

    /**
     * Uses the same endpoint and parameters as the graph screen. The progress dialog is hidden in
     * both the success and the error callback.
     */
    private void loadHistory() {
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);
        Map<String, String> params = new HashMap<>();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest<BPHistoryResponse> request = new GsonPostRequest<>("customer/healthTrackerManagement/getHealthTrackerBPLog", BPHistoryResponse.class,
                new Response.Listener<BPHistoryResponse>() {
                    @Override
                    public void onResponse(BPHistoryResponse response) {
                        AppUtils.hideProgressDialog();
                        // There are three outcomes: readings shown, a successful reply with no
                        // readings showing the empty view, or a failed status showing the server
                        // message and the empty view.
                        if (response.isStatus()) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcy_bp_history);
                                BPHistoryAdapter adapter = new BPHistoryAdapter(getActivity(), response.getData());
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

                                // A divider is added on each successful load; because loadHistory
                                // runs only from onCreate, this happens once per activity
                                // instance.
                                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);
                                findViewById(R.id.lly_data_view).setVisibility(View.VISIBLE);
                                findViewById(R.id.empty_view).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The toast carries the server's own message, and the empty view is
                            // shown as well.
                            AppUtils.showToast(getActivity(), response.getMessage());
                            findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                        }
                    }

                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error no message is shown here; the screen only falls back
                // to the empty view.
                AppUtils.hideProgressDialog();
                findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            }
        }), params);
        TortarexApplication.getRequestQueue().add(request);
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.bp_history_title);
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
        setContentView(R.layout.activity_bphistory);
        // Extras are checked first, because getExtras can return null when the intent carries
        // none.
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_id", "");
        }
        loadHistory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home triggers a back press, and the item is still passed on to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing added keeps an empty options menu.
        return true;
    }
}
