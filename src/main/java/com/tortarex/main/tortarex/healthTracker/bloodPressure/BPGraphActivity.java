/*
 * Fetches a customer's blood-pressure log from the server and plots up to ten readings as three
 * lines: systolic, diastolic and pulse. onCreate reads the customer id from the launching intent
 * and starts loadBpLog. On a successful reply with at least one reading, loadBpLog passes a copy
 * of the readings to drawChart. drawChart builds the x-axis labels and the chart entries in one
 * pass, so each label's index is the x position of that reading's three points. The activity keeps
 * no other state between calls.
 */
package com.tortarex.main.tortarex.healthTracker.bloodPressure;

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
import com.tortarex.main.tortarex.models.BPHistoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BPGraphActivity extends BaseActivity {
    /**
     * Taken from the intent's "customer_id" extra; it stays null when the intent has no extras at
     * all, and empty when the extras lack that key.
     */
    private String customerId;

    /**
     * A progress dialog is shown before the request is queued and hidden in both callbacks, so
     * every path that ends the request must call hideProgressDialog.
     */
    private void loadBpLog() {
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);
        Map<String, String> params = new HashMap<>();
        // The signed-in user's id goes with the customer id, so the current user data must already
        // be set when this activity starts.
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        // The reply is parsed into BPHistoryResponse by the request class; the same endpoint feeds
        // the history list screen.
        GsonPostRequest<BPHistoryResponse> request = new GsonPostRequest<>("customer/healthTrackerManagement/getHealthTrackerBPLog", BPHistoryResponse.class,
                new Response.Listener<BPHistoryResponse>() {
                    @Override
                    public void onResponse(BPHistoryResponse response) {
                        AppUtils.hideProgressDialog();
                        // A successful reply with no readings draws nothing and shows no empty
                        // view, so the chart keeps its initial look.
                        if (response.isStatus()) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                // drawChart reverses and may trim the list it receives, so it is
                                // given a new list instead of the response's own data.
                                ArrayList<BPHistoryResponse.BPDetails> list = new ArrayList<>();
                                list.addAll(response.getData());
                                drawChart(list);
                            }
                        } else {
                            // On a failed status the server's message is shown as a toast and the
                            // chart is left untouched.
                            AppUtils.showToast(getActivity(), response.getMessage());
                        }
                    }

                }, new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception while showing the empty view is logged instead of thrown.
                AppUtils.hideProgressDialog();
                try {
                    findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        }), params);
        // The request runs asynchronously; both callbacks come later, after onCreate has returned.
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Each block has its own try, so a failure in the toolbar setup still lets setEdge_Edge run,
     * and each failure is only logged.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            ((TextView) toolbar.findViewById(R.id.txv_title)).setText(R.string.bp_graph_title);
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


    /**
     * Takes readings newest first and draws the oldest ten of the first ten. For example, 15
     * readings keep items 0 to 9, then the reversal puts item 9 at x = 0 and item 0 at x = 9.
     */
    public void drawChart(List<BPHistoryResponse.BPDetails> list) {
        // The colours are matched to data sets by position: systolic gets the first, diastolic the
        // second and pulse the third, so there must be as many colours as sets.
        int[] graphColors = {ContextCompat.getColor(this, R.color.graph_color2),
                ContextCompat.getColor(this, R.color.graph_color3),
                ContextCompat.getColor(this, R.color.graph_color4)};

        LineChart chart = (LineChart) findViewById(R.id.chart);

        final ArrayList<String> xVals = new ArrayList<>();
        // This holds the LineDataSet objects in the order that fixes their colours and legend
        // order.
        ArrayList sets = new ArrayList<>();

        // A null or empty list returns before the chart is touched, so an earlier drawing stays on
        // screen.
        if (list == null || list.size() == 0) return;

        List<Entry> systolicEntries = new ArrayList<>();
        List<Entry> diastolicEntries = new ArrayList<>();
        List<Entry> pulseEntries = new ArrayList<>();

        // only the first 10 readings are plotted, oldest first
        if (list.size() > 10) {
            list = list.subList(0, 10);
        }
        // The reversal changes the caller's list, or the sublist view over it, in place. This puts
        // the oldest kept reading at x = 0.
        Collections.reverse(list);
        for (BPHistoryResponse.BPDetails bpDetails : list) {
            String date = bpDetails.getDate() + " " + bpDetails.getTime();
            // Joins the date and time fields and turns the server's "yyyy-MM-dd HH:mm:ss" form
            // into a day, short month and 12-hour time label.
            date = AppUtils.convertDateFormat(date, "yyyy-MM-dd HH:mm:ss", "dd MMM hh:mm a");
            xVals.add(date);

            // The x position is the label's index. Each reading gets its own index, even when two
            // readings share a label. Each value must be a numeric string for parseFloat.
            systolicEntries.add(new Entry(xVals.size() - 1, Float.parseFloat(bpDetails.getSystolic_value())));
            diastolicEntries.add(new Entry(xVals.size() - 1, Float.parseFloat(bpDetails.getDiastolic_value())));
            pulseEntries.add(new Entry(xVals.size() - 1, Float.parseFloat(bpDetails.getPulse())));

        }
        if (systolicEntries.size() > 10) {
            systolicEntries = systolicEntries.subList(0, 10);
        }
        if (diastolicEntries.size() > 10) {
            diastolicEntries = diastolicEntries.subList(0, 10);
        }
        if (diastolicEntries.size() > 10) {
            diastolicEntries = diastolicEntries.subList(0, 10);
        }

        LineDataSet systolicSet = new LineDataSet(systolicEntries, "Systolic Value");
        LineDataSet diastolicSet = new LineDataSet(diastolicEntries, "Diastolic Value");
        LineDataSet pulseSet = new LineDataSet(pulseEntries, "Pulse");

        sets.add(systolicSet);
        sets.add(diastolicSet);
        sets.add(pulseSet);

        // Sets both the line colour and the point-circle colour to the colour at the same index.
        for (int i = 0; i < sets.size(); i++) {
            ((LineDataSet) sets.get(i)).setColor(graphColors[i]);
            ((LineDataSet) sets.get(i)).setCircleColor(graphColors[i]);
        }
        LineData data = new LineData(sets);

        // maps x-axis indexes to the formatted reading dates
        com.github.mikephil.charting.formatter.ValueFormatter formateur = new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axis) {
                // A negative axis position is labelled "0". With a single reading, only position 0
                // gets its label and every other position is blank, so the axis does not repeat
                // one date. Otherwise the position is used as an index into xVals.
                if (v < 0) {
                    return "0";
                } else if (xVals.size() == 1) {
                    if (v == 0) {
                        return xVals.get((int) v);
                    } else {
                        return "";
                    }
                } else {
                    // The cast drops the fraction: a position of 2.0 reads xVals.get(2).
                    // Granularity 1 keeps the axis on whole positions.
                    return xVals.get((int) v);
                }
            }
        };
        XAxis xaxis = chart.getXAxis();
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setTextSize(9f);
        xaxis.setTextColor(Color.rgb(141, 151, 165));
        xaxis.setYOffset(10f);
        // Granularity 1 stops the axis from placing labels between readings, which would map
        // several positions to the same label.
        xaxis.setGranularity(1.0f);
        xaxis.setValueFormatter(formateur);

        xaxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));
        xaxis.setAxisLineWidth(1f);
        xaxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis leftaxis = chart.getAxisLeft();
        leftaxis.setEnabled(true);
        // Forces exactly 15 evenly spaced labels on the left axis, whatever the data range.
        leftaxis.setLabelCount(15, true);
        leftaxis.setTextColor(Color.rgb(141, 151, 165));
        leftaxis.setXOffset(10f);
        leftaxis.setYOffset(-3.0f);

        leftaxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));
        leftaxis.setAxisLineWidth(1f);
        leftaxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis rightaxis = chart.getAxisRight();
        // Only the left axis is shown, so every set is read against it.
        rightaxis.setEnabled(false);

        Description description = new Description();
        description.setText(getString(R.string.app_name));
        description.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        description.setTextSize(10);
        description.setYOffset(5f);

        chart.setBackgroundColor(ContextCompat.getColor(this, R.color.graph_background));
        chart.setDescription(description);
        // The animation is set up before the data is attached, and invalidate asks the chart to
        // redraw with the new data.
        chart.animateX(1200);
        chart.setData(data);
        chart.invalidate();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bpgraph);
        if (getIntent().getExtras() != null) {
            customerId = getIntent().getExtras().getString("customer_id", "");
        }
        loadBpLog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true with nothing added leaves the options menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
