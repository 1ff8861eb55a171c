/*
 * Lists the customer's weight readings. onCreate reads the "customer_id" extra and calls
 * loadWeightHistory, which posts userId and customerId to the weight-log endpoint. A successful,
 * non-empty reply fills a RecyclerView through WeightHistoryAdapter and shows the data view. An
 * empty reply, a failed status or a network error hides the data view and shows the empty view; a
 * failed status also shows the server message as a toast.
 */
package com.tortarex.main.tortarex.healthTracker.weight;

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
import com.tortarex.main.tortarex.models.WeightHistoryResponse;

import java.util.HashMap;

public class WeightHistoryActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extras and is then sent as a null parameter.
     */
    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_history);
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_id", "");
        }
        loadWeightHistory();
    }

    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.weight_history_title);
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

    private void loadWeightHistory() {
        // Every callback path below dismisses this dialog.
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest<WeightHistoryResponse> getRequest = new GsonPostRequest<>(
                "customer/healthTrackerManagement/getHealthTrackerWeightLog",
                WeightHistoryResponse.class, new Response.Listener<WeightHistoryResponse>() {
            @Override
            public void onResponse(WeightHistoryResponse weightHistoryResponse) {
                AppUtils.dismissProgressDialog();
                if (weightHistoryResponse.isStatus()) {
                    if (weightHistoryResponse.getData() != null && !weightHistoryResponse.getData().isEmpty()) {
                        RecyclerView historyRecyclerView = (RecyclerView) findViewById(R.id.rcy_history);
                        // The adapter is given the response's list directly.
                        WeightHistoryAdapter adapter = new WeightHistoryAdapter(getActivity(),
                                weightHistoryResponse.getData());

                        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
                        // The divider follows the layout manager's orientation, which is vertical
                        // by default. A decoration is added on each successful response.
                        historyRecyclerView.addItemDecoration(new DividerItemDecoration(historyRecyclerView.getContext(), lm.getOrientation()));

                        historyRecyclerView.setLayoutManager(lm);
                        historyRecyclerView.setAdapter(adapter);
                        // After any reply, exactly one of the data view and the empty view is
                        // visible.
                        findViewById(R.id.lly_data_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.empty_view).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                        findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                    }
                } else {
                    // On a failed status the server message is shown and the list area is swapped
                    // for the empty view.
                    AppUtils.showToast(getActivity(), weightHistoryResponse.getMessage());
                    findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                    findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                AppUtils.dismissProgressDialog();
                findViewById(R.id.lly_data_view).setVisibility(View.GONE);
                findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            }
        }), params);
        // Loading starts as soon as the screen is created, and the callbacks above fire when the
        // request completes.
        TortarexApplication.getRequestQueue().add(getRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
