/*
 * Shows one measured parameter's history for a customer as a line chart, with optional minimum and
 * maximum reference lines. The factory packs the customer id, parameter id and parameter name into
 * the arguments, and onCreate reads them back. onCreateView binds the chart and heading, then
 * starts a POST request through the shared Volley queue. On a successful response the result is
 * stored in graphData and drawChart turns it into data sets and styles the chart. The host must
 * implement OnGraphFragmentListener, or onAttach throws.
 */
package com.tortarex.main.tortarex.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.models.GraphDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GraphTrendsFragment extends Fragment {

    /**
     * Used as the log tag when the graph request fails.
     */
    public static final String TAG = "x0";
    /**
     * These three keys are shared by newInstance and onCreate, so changing one in only one place
     * leaves the matching field null.
     */
    private static final String customer_id_key = "customerId required";
    private static final String parameter_id_key = "parameterId required";
    private static final String parameter_name_key = "parameterName required";

    /**
     * Set in onAttach and cleared in onDetach. The interface has no methods, so this check only
     * forces the host to declare the type.
     */
    private OnGraphFragmentListener listener;
    private LineChart chart;
    /**
     * Filled by the network response and read only by drawChart, which runs after it is set.
     */
    private GraphDataModel.Data graphData;
    private String customerId, parameterId, parameterName;
    private TextView paramNameText;

    public GraphTrendsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the point lists from graphData. Each point's x position is a running count of kept
     * points, so a series of three with a NaN in the middle gives x values 0 and 1.
     */
    private void drawChart() {

        // The min and max lists get an entry at the same x as each kept value, so all three lines
        // line up point for point.
        List<Entry> minRefrenceVals = new ArrayList<>();
        List<Entry> maxRefrenceVals = new ArrayList<>();
        List<Entry> values = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        List<GraphDataModel.Series> series = graphData.getSeries();

        for (int i = 0; i < series.size(); i++) {
            // Skipped points do not add a label or reference entries, which keeps labels.get(x) in
            // step with the x positions.
            if (series.get(i).getValue() == null || series.get(i).getValue().isNaN() || series.get(i).getValue().isInfinite()) {
                continue;
            }
            float x = values.size();
            values.add(new Entry(x, series.get(i).getValue().floatValue()));
            labels.add(AppUtils.reformatDateWithPattern(series.get(i).getDate(), "yyyy-MM-dd", "MMM yyyy"));

            // The bounds are checked for each point. If either bound is null or empty, that point
            // gets no reference entries.
            if (graphData.getTestMinValue() == null || graphData.getTestMaxValue() == null ||
                    graphData.getTestMinValue().isEmpty() || graphData.getTestMaxValue().isEmpty()) {
                continue;
            }

            // Non-numeric bound text is logged and no reference points are added for this point.
            try {
                float minVal = Float.parseFloat(graphData.getTestMinValue().trim());
                float maxVal = Float.parseFloat(graphData.getTestMaxValue().trim());
                minRefrenceVals.add(new Entry(x, minVal));
                maxRefrenceVals.add(new Entry(x, maxVal));
            } catch (NumberFormatException ex) {
                AppUtils.logException(ex);
            }
        }

        // Turns an x position back into its date label by using it as an index into labels. This
        // works because x values are consecutive integers starting at 0.
        com.github.mikephil.charting.formatter.ValueFormatter formatter = new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
                // With a single label, only x = 0 gets text. For example, for one point from a
                // series dated 2020-01-15, the axis tick at 0 shows the reformatted date and any
                // other tick shows "".
                if (labels.size() == 1) {
                    if (value == 0.0f) {
                        return labels.get((int) value);
                    } else
                        return "";
                } else {
                    return labels.get((int) value);
                }
            }
        };
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.rgb(141, 151, 165));
        xAxis.setYOffset(10f);
        // A granularity of 1 keeps axis ticks on whole numbers, so the formatter's (int) cast
        // lands on an existing label index.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineColor(Color.rgb(255, 255, 255));
        xAxis.setAxisLineWidth(1);
        xAxis.setGridColor(Color.rgb(60, 68, 75));
        com.github.mikephil.charting.components.YAxis YAxis = chart.getAxisLeft();
        YAxis.setEnabled(true);
        // Forcing exactly 15 evenly spaced labels fixes the grid density whatever the value range.
        YAxis.setLabelCount(15, true);
        YAxis.setTextColor(Color.rgb(141, 151, 165));
        YAxis.setXOffset(10f);
        YAxis.setYOffset(-3f);
        YAxis.setAxisLineColor(Color.rgb(255, 255, 255));
        YAxis.setAxisLineWidth(1);
        YAxis.setGridColor(Color.rgb(60, 68, 75));

        com.github.mikephil.charting.components.YAxis YAxisRight = chart.getAxisRight();
        // Only the left axis is drawn. The reference sets below are also bound to the left axis,
        // so every line shares one scale.
        YAxisRight.setEnabled(false);

        // Legend
        Legend l = chart.getLegend();

        l.setTextSize(16f);
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(Color.rgb(40, 47, 54));
        chart.setBackgroundColor(Color.rgb(40, 47, 54));

        Description description = new Description();
        description.setText("Acme Labs");
        description.setTextColor(Color.rgb(0, 160, 168));
        description.setTextSize(10f);
        description.setYOffset(5f);
        chart.setDescription(description);
        String mainLineName = "Your Score";

        // This counts the raw series, including points skipped above. For a single value of 5.2,
        // the legend reads "Your Score 5.2".
        if (series.size() == 1) {
            mainLineName += " " + series.get(0).getValue();
        }
        LineDataSet set1 = new LineDataSet(values, mainLineName);


        set1.setColor(Color.rgb(0, 254, 254));
        set1.setCircleHoleColor(Color.rgb(40, 47, 54));
        set1.setCircleRadius(7f);
        set1.setCircleHoleRadius(3f);
        set1.setLineWidth(3f);
        set1.setDrawFilled(true);
        set1.setValueTextColor(Color.rgb(255, 255, 255));
        set1.setValueTextSize(12f);
        set1.setHighlightEnabled(true);


        LineDataSet set2 = null, set3 = null;
        // Both lists are filled together inside the same try, so they are either both empty or the
        // same length.
        if (!maxRefrenceVals.isEmpty() && !minRefrenceVals.isEmpty()) {
            set2 = new LineDataSet(minRefrenceVals, "");
            set2.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            set2.setDrawCircleHole(false);
            // With more than one point the reference is drawn as a plain line without markers. A
            // single point would not form a visible line, so it is shown as a red circle with its
            // value instead.
            if (minRefrenceVals.size() > 1) {
                set2.setDrawCircles(false);
                set2.setDrawValues(false);
            } else {
                set2.setCircleColor(Color.rgb(220, 39, 34));
                set2.setCircleRadius(7f);
                set2.setValueTextColor(Color.rgb(255, 255, 255));
            }
            set1.setCircleColor(Color.rgb(0, 254, 254));
            set2.setLineWidth(2f);
            set2.setColor(Color.rgb(220, 39, 34));
            // The bound is parsed again only to build the legend text. For "3.5" the label becomes
            // "Min Value 3.50", and Locale.ENGLISH keeps a dot as the decimal separator. If
            // parsing fails, the label stays "".
            if (graphData.getTestMinValue() != null) {
                try {
                    float minVal = Float.parseFloat(graphData.getTestMinValue().trim());
                    set2.setLabel("Min Value " + String.format(Locale.ENGLISH, "%.2f", minVal));
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            set2.setDrawHighlightIndicators(true);
            set3 = new LineDataSet(maxRefrenceVals, "");
            set3.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
            set3.setDrawCircleHole(false);
            if (maxRefrenceVals.size() > 1) {
                set3.setDrawCircles(false);
                set3.setDrawValues(false);
            } else {
                set3.setCircleColor(Color.rgb(220, 39, 34));
                set3.setCircleRadius(7f);
                set3.setValueTextColor(Color.rgb(255, 255, 255));
            }
            set3.setLineWidth(2f);
            set3.setColor(Color.rgb(220, 39, 34));
            if (graphData.getTestMaxValue() != null) {
                try {
                    float maxVal = Float.parseFloat(graphData.getTestMaxValue().trim());
                    set3.setLabel("Max Value " + String.format(Locale.ENGLISH, "%.2f", maxVal));
                } catch (Exception ex) {
                    AppUtils.logException(ex);
                }
            }
            set3.setDrawHighlightIndicators(true);
        }

        // The order of the sets is main line, then minimum, then maximum, which sets the legend
        // order.
        List dataSets = new ArrayList<>();
        dataSets.add(set1);
        if (set2 != null && set3 != null) {
            dataSets.add(set2);
            dataSets.add(set3);
        }
        LineData data = new LineData(dataSets);
        Legend mLegend = chart.getLegend();

        mLegend.setFormSize(10);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setTextSize(10f);
        mLegend.setTextColor(Color.WHITE);
        mLegend.setXEntrySpace(5f);
        mLegend.setXOffset(-10f);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);


        // The data is attached after the animation is configured, and invalidate forces a redraw
        // with the new data.
        chart.animateX(1200);
        chart.setData(data);
        chart.invalidate(); // refresh

    }

    /**
     * Sends the logged-in user id, a fixed source tag, the customer id and the parameter id.
     * Failures are only logged, so the chart keeps whatever it showed before.
     */
    private void fetchGraphData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("source", "consumer_app");
        params.put("customerId", customerId);
        params.put("parameterId", parameterId);
        GsonPostRequest request = new GsonPostRequest("customer/account/parameterDigitalData", GraphDataModel.class,
                new Response.Listener<GraphDataModel>() {
                    @Override
                    public void onResponse(GraphDataModel result) {
                        graphData = result.getData();
                        // Draws only when a data block with at least one series entry came back.
                        // Otherwise the chart is left untouched.
                        if (graphData != null && !graphData.getSeries().isEmpty()) {
                            drawChart();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DebugLog.debug(TAG, "something went wrongcustomer/account/parameterDigitalData");
            }
        }, params);
        // The shared application queue runs the request and delivers the result to the listeners
        // above.
        TortarexApplication.getRequestQueue().add(request);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GraphTrendsFragment.
     */
    public static GraphTrendsFragment newInstance(String customerId, String parameterId, String parameterName) {
        // The values travel in the arguments Bundle, so onCreate can read them back when the
        // fragment is recreated.
        GraphTrendsFragment fragment = new GraphTrendsFragment();
        Bundle args = new Bundle();
        args.putString(customer_id_key, customerId);
        args.putString(parameter_id_key, parameterId);
        args.putString(parameter_name_key, parameterName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener interface fails here with a
        // RuntimeException.
        if (context instanceof OnGraphFragmentListener) {
            listener = (OnGraphFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null and are sent as null request parameters.
        if (getArguments() != null) {
            customerId = getArguments().getString(customer_id_key);
            parameterId = getArguments().getString(parameter_id_key);
            parameterName = getArguments().getString(parameter_name_key);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_graph, container, false);

        // The chart must be bound before fetchGraphData runs, because the response handler calls
        // drawChart, which uses it.
        chart = (LineChart) view.findViewById(R.id.chart);
        paramNameText = (TextView) view.findViewById(R.id.txv_param_name);
        // The heading is the parameter name after AppUtils.toLowerCaseWords, followed by the
        // analysis string resource.
        paramNameText.setText(AppUtils.toLowerCaseWords(parameterName) + " " + getString(R.string.analysis));

        // A new request is sent each time the view is created, for example when returning from the
        // back stack.
        fetchGraphData();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is updated only when the host activity is a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).setToolbarTitle(getString(R.string.graphical_trends));
        }
    }

    /**
     * Has no methods. It serves only as the type the host must implement.
     */
    public interface OnGraphFragmentListener {
    }
}
