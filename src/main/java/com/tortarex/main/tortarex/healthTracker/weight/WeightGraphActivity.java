/*
 * Plots the customer's weight readings as a line chart. onCreate reads the "customer_id" extra and
 * calls loadWeightHistory, which posts userId and customerId to the weight-log endpoint. A
 * successful, non-empty reply is copied into a list and passed to showChart. showChart keeps at
 * most ten readings, reverses them, and plots each weight against its index, labelled with its
 * formatted date and time. A failed status shows the server message, a network error shows the
 * empty view, and a successful empty reply leaves the screen unchanged.
 */
package com.tortarex.main.tortarex.healthTracker.weight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.models.WeightHistoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WeightGraphActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extras and is then sent as a null parameter.
     */
    private String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_graph);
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
            ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.weight_graph_title);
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
        // Both callbacks dismiss this dialog.
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest<WeightHistoryResponse> getRequest = new GsonPostRequest<>(
                "customer/healthTrackerManagement/getHealthTrackerWeightLog",
                WeightHistoryResponse.class, new Response.Listener<WeightHistoryResponse>() {

            @Override
            public void onResponse(WeightHistoryResponse response) {
                // The try also catches exceptions thrown while building the chart, such as a
                // weight string that Float.parseFloat rejects. It only logs them.
                try {
                    AppUtils.dismissProgressDialog();
                    if (response.isStatus()) {
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            // showChart reverses its argument in place, so working on a copy
                            // leaves response.getData() unchanged.
                            List<WeightHistoryResponse.WeightDetails> weightDetailsList = new ArrayList<>();
                            weightDetailsList.addAll(response.getData());
                            showChart(weightDetailsList);
                        }
                    } else {
                        AppUtils.showToast(getActivity(), response.getMessage());
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                try {
                    AppUtils.dismissProgressDialog();
                    // Only the network error path shows the empty view here.
                    findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }), params);
        TortarexApplication.getRequestQueue().add(getRequest);
    }

    public void showChart(List<WeightHistoryResponse.WeightDetails> weightList) {
        // With nothing to plot, the chart is left untouched.
        if (weightList == null || weightList.size() == 0)
            return;


        List<Entry> yVals = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        LineChart lineChart = (LineChart) findViewById(R.id.chart);
        // Keeps the first ten readings in response order. For twelve readings, readings 1 to 10
        // stay; after the reverse, reading 10 sits at x = 0 and reading 1 at x = 9.
        if (weightList.size() > 10)
            weightList = weightList.subList(0, 10);
        // Reverses in place; when a subList was taken, this reorders the backing copy.
        Collections.reverse(weightList);
        for (WeightHistoryResponse.WeightDetails weightDetails : weightList) {
            // The source pattern uses HH, a 24-hour hour. Labels read like "05 Mar 08:30 PM".
            String date = AppUtils.reformatDateWithPattern(weightDetails.getDate()+ " " + weightDetails.getTime(), "yyyy-MM-dd HH:mm:ss", "dd MMM hh:mm a");
            // The label index equals the x value of the entry added next, which the formatter
            // relies on.
            labels.add(date);
            // The x position is the label's index. Each reading gets its own index, even when
            // two readings share the same label.
            yVals.add(new Entry(labels.size() - 1, Float.parseFloat(weightDetails.getWeight())));
        }

        LineDataSet set1 = new LineDataSet(yVals, "Weight");
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        ((LineDataSet) dataSets.get(0)).setColor(ContextCompat.getColor(this, R.color.graph_color3));
        ((LineDataSet) dataSets.get(0)).setCircleColor(ContextCompat.getColor(this, R.color.graph_color3));
        //create a data object with the datasets
        LineData data = new LineData(dataSets);
        // Maps an x value to its label by truncating it to an int, so 3.0 shows labels.get(3).
        // Negative values show "0". With a single reading, only x = 0 is labelled and any other
        // tick is left blank.
        com.github.mikephil.charting.formatter.ValueFormatter formatter = new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0)
                    return "0";
                else if (labels.size() == 1) {

                    if (value == 0)
                        return labels.get((int) value);
                    else
                        return "";

                } else
                    return labels.get((int) value);
            }
        };

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.rgb(141, 151, 165));
        xAxis.setYOffset(10f);
        // A granularity of 1 keeps x ticks at least one index apart, so the int cast does not
        // print the same label on neighbouring ticks.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis left = lineChart.getAxisLeft();
        left.setEnabled(true);
        // Forces exactly 15 evenly spaced labels on the left axis.
        left.setLabelCount(15, true);
        left.setTextColor(Color.rgb(141, 151, 165));
        left.setXOffset(10f);
        left.setYOffset(-3.0f);
        left.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));
        left.setAxisLineWidth(1f);
        left.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        // Only the left axis shows weight values.
        lineChart.getAxisRight().setEnabled(false);
        Description description = new Description();
        description.setText(getString(R.string.app_name));
        description.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        description.setTextSize(10f);
        description.setYOffset(5f);
        lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.graph_background));
        lineChart.setDescription(description);


        // Animates the x direction over 1200 ms when the data is drawn.
        lineChart.animateX(1200);
        // set chart data and redraw
        lineChart.setData(data);
        lineChart.invalidate();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
