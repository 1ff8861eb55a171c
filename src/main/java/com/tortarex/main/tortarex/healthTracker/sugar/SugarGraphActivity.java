/*
 * Fetches the user's sugar readings for a customer and plots them as two line charts, one per
 * event. onCreate reads the customer id and starts the request; a successful, non-empty reply goes
 * to renderPrimaryChart and then to renderSecondaryChart. Both receive the same list, and the
 * first removes the readings it plots from that list. The second therefore plots the event of
 * whichever reading is first among those left. Each chart shows at most ten readings of its event,
 * placed by index along the x axis and labelled with a formatted date and time.
 */
package com.tortarex.main.tortarex.healthTracker.sugar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.tortarex.main.tortarex.models.SugarHistoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SugarGraphActivity extends BaseActivity
{
    /**
     * Read from the launching intent's customer_id extra; it is null when there are no extras and
     * is sent as is in the history request.
     */
    private String customerId;

    /**
     * Posts the user and customer ids and shows a progress dialog that both reply paths dismiss.
     */
    private void loadSugarHistory()
    {
        AppUtils.showProgressDialog(getActivity(), "Please wait", R.color.white);

        HashMap<String, String> params = new HashMap();
        params.put("userId", TortarexApplication.getCurrentUserData().getUser().getUserId());
        params.put("customerId", customerId);

        GsonPostRequest request = new GsonPostRequest("customer/healthTrackerManagement/getHealthTrackerSugarLog", SugarHistoryResponse.class,
             new Response.Listener<SugarHistoryResponse>()
             {
                 @Override
                 public void onResponse(SugarHistoryResponse response)
                 {
                     AppUtils.dismissProgressDialog();

                     if (!response.isStatus())
                     {
                         AppUtils.showToast(getActivity(), response.getMessage());
                         return;
                     }

                     // The call order matters: renderPrimaryChart removes the first event's
                     // readings from this list, and renderSecondaryChart works on what is left. If
                     // every reading has the same event, the second call gets an empty list and
                     // chart1 gets no data.
                     if (response.getData() != null && !response.getData().isEmpty())
                     {
                         renderPrimaryChart(response.getData());
                         renderSecondaryChart(response.getData());
                     }
                 }
             }, new ErrorResponseListener(getActivity(), new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                AppUtils.dismissProgressDialog();
            }
        }), params);

        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Separate try blocks let the edge-to-edge setup run even if the toolbar setup throws; each
     * exception is only logged.
     */
    @Override
    protected void initNavigationAndActionBar()
    {
        try
        {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            setupActionBar(toolbar);

            ((TextView) (toolbar.findViewById(R.id.txv_title))).setText(R.string.sugar_graph_title);
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }

        try
        {
            setEdge_Edge(findViewById(R.id.top_view), R.color.white, true);
        }
        catch (Exception e)
        {
            AppUtils.logException(e);
        }
    }

    /**
     * The layout must be set before loadSugarHistory, since the reply draws into its chart views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_graph);

        if (getIntent().getExtras() != null)
            customerId = getIntent().getExtras().getString("customer_id", "");

        loadSugarHistory();
    }

    /**
     * Up navigation behaves like back; the item still goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true without inflating anything, so the toolbar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * Draws R.id.chart from the readings whose event id matches that of the first reading,
     * ignoring case, and removes those readings from the caller's list. Every sugar level plotted
     * must parse as a float, since parseFloat below is not caught.
     */
    public void renderPrimaryChart(ArrayList<SugarHistoryResponse.SugarDetails> response)
    {
        if(response == null || response.size() == 0)
            return;

        LineChart lineChart = (LineChart) findViewById(R.id.chart);

        ArrayList<String> labels = new ArrayList();

        ArrayList<Entry> vals1 = new ArrayList<>();

        String selectedEventId = response.get(0).getEventId();

        List<SugarHistoryResponse.SugarDetails> entries = new ArrayList<>();

        // Takes the readings of the first event out of the list; the rest is left for the next chart
        for (Iterator<SugarHistoryResponse.SugarDetails> iterator = response.iterator(); iterator.hasNext(); )
        {
            SugarHistoryResponse.SugarDetails value = iterator.next();

            if (value.getEventId().equalsIgnoreCase(selectedEventId))
            {
                entries.add(value);
                iterator.remove();
            }
        }

        // Keeps the first ten matching readings in list order, and the reverse then places the
        // first-listed reading at the rightmost x. With twelve matches, list positions 0 to 9 are
        // kept, and position 0 ends up at x = 9.
        if (entries.size() > 10)
            entries = entries.subList(0, 10);

        Collections.reverse(entries);

        String label = "";

        for (SugarHistoryResponse.SugarDetails entry : entries)
        {
            // Expects date plus time in yyyy-MM-dd HH:mm:ss form; the label drops the year and
            // seconds, giving dd MMM hh:mm a.
            labels.add(AppUtils.reformatDateWithPattern(entry.getDate() + " " + entry.getTime(), "yyyy-MM-dd HH:mm:ss", "dd MMM hh:mm a"));
            // All readings here share one event id, so the last name seen becomes the legend text.
            label = entry.getEventName();

            // The x position is the index of this reading's label, even when two readings share
            // the same minute-level label.
            vals1.add(new Entry(labels.size() - 1, Float.parseFloat(entry.getSugar_level())));
        }

        LineDataSet set1;
        set1 = new LineDataSet(vals1, label);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        set1 = ((LineDataSet) dataSets.get(0));
        // graph_color4 sets this chart's line and points apart from the second chart, which uses
        // graph_color3.
        set1.setColor(ContextCompat.getColor(this, R.color.graph_color4));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.graph_color4));

        LineData data = new LineData(dataSets);

        // Maps an x value to its label. Negative values show "0". With a single reading only x = 0
        // gets its label and any other tick is left blank. With more readings the value is
        // truncated to an int index into labels, so x = 2.0 shows the third label.
        com.github.mikephil.charting.formatter.ValueFormatter formatter = new com.github.mikephil.charting.formatter.ValueFormatter()
        {
            @Override
            public String getFormattedValue(float value, AxisBase axis)
            {
                if (value < 0)
                    return "0";

                if (labels.size() == 1)
                {
                    if (value == 0)
                        return labels.get((int) value);

                    return "";
                }
                else
                {
                    return labels.get((int) value);
                }
            }
        };

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.rgb(141, 151, 165));
        xAxis.setYOffset(10f);
        // Granularity 1 keeps x ticks on whole numbers, so each tick maps to one reading's label.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));

        xAxis.setAxisLineWidth(1f);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        // Forces exactly 15 evenly spaced labels on the left axis; the right axis is turned off
        // below.
        leftAxis.setLabelCount(15, true);
        leftAxis.setTextColor(Color.rgb(141, 151, 165));
        leftAxis.setXOffset(10f);
        leftAxis.setYOffset(-3f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));

        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Description des = new Description();
        des.setText(getString(R.string.app_name));
        des.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        des.setTextSize(10f);
        des.setYOffset(5f);

        lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.graph_background));
        lineChart.setDescription(des);

        // Animates the line along x over 1200 ms.
        lineChart.animateX(1200);

        // setData followed by invalidate redraws the chart with the new data.
        lineChart.setData(data);
        lineChart.invalidate();
    }

    /**
     * Same steps as renderPrimaryChart, applied to R.id.chart1 with graph_color3. It plots up to
     * ten readings of the first remaining reading's event and also removes them from the list.
     */
    public void renderSecondaryChart(ArrayList<SugarHistoryResponse.SugarDetails> response)
    {
        if(response == null || response.size() == 0)
            return;

        LineChart lineChart = (LineChart) findViewById(R.id.chart1);

        ArrayList<String> labels = new ArrayList();
        ArrayList<Entry> vals1 = new ArrayList<>();

        String selectedEventId = response.get(0).getEventId();

        List<SugarHistoryResponse.SugarDetails> entries = new ArrayList<>();

        for (Iterator<SugarHistoryResponse.SugarDetails> iterator = response.iterator(); iterator.hasNext(); )
        {
            SugarHistoryResponse.SugarDetails value = iterator.next();

            if (value.getEventId().equalsIgnoreCase(selectedEventId))
            {
                entries.add(value);
                iterator.remove();
            }
        }

        // Keeps at most ten and reverses them, as the primary chart does, so the first-listed
        // reading lands rightmost.
        if (entries.size() > 10)
            entries = entries.subList(0, 10);

        Collections.reverse(entries);

        String label = "";

        for (SugarHistoryResponse.SugarDetails entry : entries)
        {
            labels.add(AppUtils.reformatDateWithPattern(entry.getDate() + " " + entry.getTime(), "yyyy-MM-dd HH:mm:ss", "dd MMM hh:mm a"));
            label = entry.getEventName();

            // x is the index of this reading's label, as in the primary chart.
            vals1.add(new Entry(labels.size() - 1, Float.parseFloat(entry.getSugar_level())));
        }

        LineDataSet set1;
        set1 = new LineDataSet(vals1, label);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);

        set1 = ((LineDataSet) dataSets.get(0));
        set1.setColor(ContextCompat.getColor(this, R.color.graph_color3));
        set1.setCircleColor(ContextCompat.getColor(this, R.color.graph_color3));

        LineData data = new LineData(dataSets);

        com.github.mikephil.charting.formatter.ValueFormatter formatter = new com.github.mikephil.charting.formatter.ValueFormatter()
        {
            @Override
            public String getFormattedValue(float value, AxisBase axis)
            {
                if (value < 0)
                    return "0";

                if (labels.size() == 1)
                {
                    if (value == 0)
                        return labels.get((int) value);

                    return "";
                }
                else
                {
                    return labels.get((int) value);
                }
            }
        };

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(9f);
        xAxis.setTextColor(Color.rgb(141, 151, 165));
        xAxis.setYOffset(10f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));

        xAxis.setAxisLineWidth(1f);
        xAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(15, true);
        leftAxis.setTextColor(Color.rgb(141, 151, 165));
        leftAxis.setXOffset(10f);
        leftAxis.setYOffset(-3f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.graph_axis));

        leftAxis.setAxisLineWidth(1f);
        leftAxis.setGridColor(ContextCompat.getColor(this, R.color.grid_color));

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Description des = new Description();
        des.setText(getString(R.string.app_name));
        des.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        des.setTextSize(10f);
        des.setYOffset(5f);

        lineChart.setBackgroundColor(ContextCompat.getColor(this, R.color.graph_background));
        lineChart.setDescription(des);

        lineChart.animateX(1200);

        lineChart.setData(data);
        lineChart.invalidate();
    }
}
