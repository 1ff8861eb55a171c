/*
 * Binds a list of Parameter objects to cards in a RecyclerView. Each card shows a name, value and
 * unit, colors and an icon chosen by status, optional indication and recommendation text, and a
 * horizontal range bar whose segment weights are projected from the value and its start and end
 * range. When the range data is valid and history is not hidden, tapping the history row runs
 * ChartToggleListener. That listener animates the card height and rotates an arrow, and on each
 * expand frame it either builds a line chart from graph data cached on the Parameter or calls
 * fetchParameterGraph. fetchParameterGraph posts a request, stores any returned data on the
 * Parameter and then calls buildChart. Per-parameter flags for a running animation and a pending
 * request block repeated taps and duplicate requests.
 */
package com.tortarex.main.tortarex.smartReport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.common.CustomTextView;
import com.tortarex.main.tortarex.models.GraphDataModel;
import com.tortarex.main.tortarex.models.Parameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * casts it; only one view type is ever created, so the cast holds for every holder this adapter
 * produces.
 */
public class ParameterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list whose elements are cast to Parameter in bindParameter. A null list gives zero rows
     * through getItemCount.
     */
    private List parameters;
    private ParameterListener listener;
    private List<Integer> yOffsets = new ArrayList<>();
    /**
     * When true, every bound card hides its history divider and toggle row, so no chart can be
     * opened from this adapter.
     */
    private boolean hideHistory;
    /**
     * Sent as the "customerId" field of every graph request built in fetchParameterGraph.
     */
    private String customerId;

    public interface ParameterListener {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so each bind reads whatever the
     * caller's list holds at that moment.
     */
    public ParameterAdapter(List parameters, Context context, ParameterListener listener,
                            String customerId,
                            boolean hideHistory) {
        this.parameters = parameters;
        this.context = context;
        this.listener = listener;
        this.customerId = customerId;
        this.hideHistory = hideHistory;
    }

    @Override
    public int getItemCount() {
        return this.parameters == null ? 0 : this.parameters.size();
    }

    /**
     * Looks up every child view once per inflated card, so binding and the animation listeners
     * only touch cached fields.
     */
    public class ParameterViewHolder extends RecyclerView.ViewHolder {

        CardView card;
        TextView nameView, valueView, unitView, indicationView, recommendationView;

         /**
         * The chart toggle layout
         */
        View historyDivider;
        RelativeLayout historyLayout;
        ImageView arrowView;


        /**
         * Chart layout, shown or hidden when the toggle button is clicked.
         */

        View chartLayout;
        ProgressBar chartLoader;
        LineChart chart;

        /**
         * The range bars layout. This consists of red and green bars align horizontally in a layout
         * such that to represent the value for certain parameter.
         */
        FrameLayout rangeLayout;
        View redBarLeft, redBarRight, greenBar, transparentView;
        LinearLayout greenBarLayout, actualValueLayout;
        TextView minRangeView, maxRangeView;

        CustomTextView iconView;

        /**
         * Layout height of the card as inflated, restored on every bind so a recycled card that a
         * chart animation left expanded returns to its collapsed height.
         */
        int cardHeight;

        public ParameterViewHolder(View itemView) {
            super(itemView);
            // The root of parameter_item must be a CardView; any other root makes this cast throw
            // during holder creation.
            this.card = (CardView) itemView;
            // Layout params exist here because onCreateViewHolder inflates with the parent and
            // attachToRoot false, which assigns params generated by the parent.
            this.cardHeight = itemView.getLayoutParams().height;
            this.nameView = itemView.findViewById(R.id.parameter_name);
            this.iconView = itemView.findViewById(R.id.value_icon);
            this.valueView = itemView.findViewById(R.id.parameter_value);
            this.unitView = itemView.findViewById(R.id.parameter_unit);
            this.indicationView = itemView.findViewById(R.id.indication);
            this.recommendationView = itemView.findViewById(R.id.recommendation);

            /**
             * Retrieve the history related views
             */
            historyDivider = itemView.findViewById(R.id.parameter_history_divider);
            historyLayout = itemView.findViewById(R.id.parameter_history_layout);
            arrowView = itemView.findViewById(R.id.down_arrow);

            /**
             * Retrieve the chart layout
             */
            chartLayout = itemView.findViewById(R.id.chart_layout);
            // The loader and chart are searched inside chartLayout, so they must be its
            // descendants; toggling chartLayout's visibility hides both together.
            chartLoader = chartLayout.findViewById(R.id.chart_loader);
            chart = chartLayout.findViewById(R.id.chart);

            // The range bar views are nested: the min and max labels and the green bar live in
            // greenBarLayout, and the transparent view lives in actualValueLayout, all under
            // rangeLayout.
            rangeLayout = itemView.findViewById(R.id.range_layout);
            redBarLeft = rangeLayout.findViewById(R.id.red_bar_left);
            greenBarLayout = rangeLayout.findViewById(R.id.green_bar_layout);
            minRangeView = greenBarLayout.findViewById(R.id.min_range);
            maxRangeView = greenBarLayout.findViewById(R.id.max_range);
            greenBar = greenBarLayout.findViewById(R.id.green_bar);
            redBarRight = rangeLayout.findViewById(R.id.red_bar_right);
            actualValueLayout = rangeLayout.findViewById(R.id.actual_value);
            transparentView = actualValueLayout.findViewById(R.id.transparent_view);
        }
    }

    /**
     * Builds a chart for the given parametric data and the parameter adapter.
     */
    private void buildChart(GraphDataModel.Data parametricData, LineChart chart) {
        // Points are placed at x = index + 1, and xLabels gets a blank label at each end so label
        // i always matches x = i. For three series points, xLabels holds five strings and the axis
        // spans 0 to 4.
        List<Entry> entries = new ArrayList<>();
        List<Entry> abnormalValues = new ArrayList<>();
        ArrayList<String> xLabels = new ArrayList<>();
        // Callers only reach this method after checking that the series is not empty.
        List<GraphDataModel.Series> series = parametricData.getSeries();
        int length = series.size();
        // Starts at 0, so it stays 0 when every valid value is zero or negative; it only decides
        // below whether the axis maximum is raised above the high limit.
        float maxY = 0.0f;

        // Blank label for the invisible padding point at x = 0.
        xLabels.add("");
        for (int i = 0; i < length; i++) {
            //This is required as in graph the value will come as 0.0 for no value found.
            if (series.get(i).getValue() != null &&
                    !series.get(i).getValue().isNaN()
                    && !series.get(i).getValue().isInfinite()) {


                if(maxY<series.get(i).getValue())
                    maxY=series.get(i).getValue();

                // Example: the third series item (i = 2) is plotted at x = 3 and labeled by
                // xLabels.get(3).
                float x = i + 1;
                entries.add(new Entry(x, series.get(i).getValue()));

                try {
                    // Both limits are parsed again on every iteration and give the same result
                    // each time. An absent, blank or unparseable max leaves no upper bound, and
                    // such a min stays 0.
                    float testMaxValue = Float.POSITIVE_INFINITY, testMinValue = 0;

                    // With a max of "10" and a min of "4", values 10 or 12 go to abnormalValues,
                    // as do 4 or 3, while 7 stays only in entries. Abnormal points stay in entries
                    // too, so each one is drawn twice at the same place.
                    if (parametricData.getTestMaxValue() != null
                            && !parametricData.getTestMaxValue().equalsIgnoreCase("")) {
                        try {
                            testMaxValue = Float.parseFloat(parametricData.getTestMaxValue().trim());
                        } catch (Exception e) {
                            testMaxValue = Float.POSITIVE_INFINITY;
                        }
                    }

                    if (parametricData.getTestMinValue() != null
                            && !parametricData.getTestMinValue().equalsIgnoreCase("")) {
                        try {
                            testMinValue = Float.parseFloat(parametricData.getTestMinValue().trim());
                        } catch (Exception e) {
                            testMinValue = 0;
                        }
                    }
                    // Both limits are inclusive, so a value equal to either one counts as
                    // abnormal. A missing max leaves no upper bound, so only the min can mark a
                    // value abnormal.
                    if (series.get(i).getValue() >= testMaxValue)
                        abnormalValues.add(new Entry(x, series.get(i).getValue()));
                    else if (series.get(i).getValue() <= testMinValue)
                        abnormalValues.add(new Entry(x, series.get(i).getValue()));
                } catch (Exception e) {
                    // A failure here is logged and the point is still plotted in entries, just
                    // never added to the red set.
                    AppUtils.logException(e);
                }
            } else {
                // Missing, NaN or infinite values are drawn as 0 at their own x. This keeps one
                // point per label, and they are never checked against the limits.
                float x = i + 1;
                entries.add(new Entry(x, 0f));
            }

            // Each series item adds exactly one label. A null or empty date, or a date
            // AppUtils.reformatDateWithPattern returns null for, gets a blank label so the indexes
            // stay aligned.
            if (series.get(i).getDate() != null
                    && !series.get(i).getDate().isEmpty()) {
                String date = AppUtils.reformatDateWithPattern(series.get(i).getDate(),
                        "yyyy-MM-dd", "MMM yyyy");
                if (date != null)
                    xLabels.add(date);
                else
                    xLabels.add("");
            } else {
                xLabels.add("");
            }
        }
        // Blank label for the invisible padding point at x = length + 1.
        xLabels.add("");

        // The transparent points at x = 0 and at the last label index stretch the drawn x range to
        // include both blank end labels. With three series points, lastEntry sits at x = 4. Both
        // lists always hold one entry, so their isEmpty checks below always pass.
        List<Entry> firstEntry = new ArrayList<>();
        firstEntry.add(new Entry((float) 0, (float) 0));

        List<Entry> lastEntry = new ArrayList<>();
        lastEntry.add(new Entry(xLabels.size() - 1, (float) 0));

        // Turns an axis position into a label by truncating it to an int index into xLabels. Any
        // index outside the list, including a negative one, is logged and shown as blank instead
        // of throwing out of the chart's drawing code.
        com.github.mikephil.charting.formatter.ValueFormatter formatter = new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    if (xLabels.get((int) value) != null)
                        return xLabels.get((int) value);
                    else
                        return "";
                } catch (ArrayIndexOutOfBoundsException e) {
                    AppUtils.logException(e);
                    return "";
                } catch (IndexOutOfBoundsException e) {
                    AppUtils.logException(e);
                    return "";
                } catch (Exception e) {
                    AppUtils.logException(e);
                    return "";
                }
            }
        };

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.parameter_graph_text));
        // Fixed at 0 so the padding point and its blank label are inside the axis.
        xAxis.setAxisMinimum(0f);
        xAxis.setYOffset(10f);
        // A step of 1 keeps axis labels on whole numbers, which the formatter needs to map each
        // one to a single xLabels entry.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.parameter_graph_dark_grey));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        // Minimum fixed at 0 so zero placeholders and the padding points sit on the baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(true);
        leftAxis.setDrawLabels(true);

        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.parameter_graph_text));
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.parameter_graph_dark_grey));
        leftAxis.setAxisLineWidth(0f);
        leftAxis.setGridColor(ContextCompat.getColor(context, R.color.parameter_graph_grey));
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setXOffset(10f);
        leftAxis.setYOffset(0f);
        // buildChart runs again on every animation frame while cached data exists, and chart views
        // are reused across rows. Clearing first keeps limit lines from stacking up or carrying
        // over from another parameter.
        leftAxis.removeAllLimitLines();
        /**
         * Handle the range lines in the graph based on the low and high values
         * for the particular parameter
         */

        if (parametricData.getTestMinValue() != null
                && parametricData.getTestMaxValue() != null
                && !parametricData.getTestMinValue().isEmpty()
                && !parametricData.getTestMaxValue().isEmpty()) {
            // Both strings must parse; if either fails, the catch logs it and neither the limit
            // lines nor the axis maximum are changed for this build.
            try {
                float upperLine = Float.parseFloat(parametricData.getTestMaxValue().trim());
                float lowerLine = Float.parseFloat(parametricData.getTestMinValue().trim());

                // Labels use the trimmed raw strings, so the text shows exactly as received rather
                // than as the parsed float.
                LimitLine lowRangeLine = new LimitLine(lowerLine, "Low: " + parametricData.getTestMinValue().trim());
                lowRangeLine.setLineColor(ContextCompat.getColor(context, R.color.v2_pink));
                lowRangeLine.setTextColor(ContextCompat.getColor(context, R.color.v2_pink_health_score));
                lowRangeLine.setTextSize(9f);

                LimitLine highRangeLine = new LimitLine(upperLine, "High: " + parametricData.getTestMaxValue().trim());
                highRangeLine.setLineColor(ContextCompat.getColor(context, R.color.v2_pink));
                highRangeLine.setTextColor(ContextCompat.getColor(context, R.color.v2_pink_health_score));
                highRangeLine.setTextSize(9f);

                leftAxis.setDrawLimitLinesBehindData(true);
                // Example: an upper limit of 10 with a largest value of 8 sets the axis maximum to
                // 11, leaving room above the high line. With a largest value of 15, no maximum is
                // set here.
                if(maxY<=upperLine)
                    leftAxis.setAxisMaximum(1.1f*upperLine);

                // Lines are only drawn when the upper limit exceeds 2. A range of "0" to "1.5"
                // still gets an axis maximum of 1.65 but no limit lines.
                if(upperLine>2) {
                    leftAxis.addLimitLine(lowRangeLine);
                    leftAxis.addLimitLine(highRangeLine);
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }
        }

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis shows labels and grid lines.
        rightAxis.setEnabled(false);

        /**
         * Removing the description for the chart
         */
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        /**
         * Customize the chart line and the points in the charts.
         */

        LineDataSet dataSet = new LineDataSet(entries, "");
        // Normal points are white circles with green centers, joined by a smoothed cubic curve.
        dataSet.setColor(ContextCompat.getColor(context, R.color.parameter_graph_line));
        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.white));
        dataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.parameter_graph_green));
        dataSet.setCircleRadius(4f);
        dataSet.setCircleHoleRadius(3f);
        dataSet.setLineWidth(2f);
        dataSet.setDrawFilled(false);
        dataSet.setValueTextColor(ContextCompat.getColor(context, R.color.parameter_graph_green));
        dataSet.setValueTextSize(9f);
        dataSet.setHighlightEnabled(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        LineDataSet firstEntrySet = new LineDataSet(firstEntry, "");
        // Line, circles and value text are all transparent, so the padding point only widens the
        // axis and is never seen.
        firstEntrySet.setColor(ContextCompat.getColor(context, R.color.transparent));
        firstEntrySet.setCircleColor(ContextCompat.getColor(context, R.color.transparent));
        firstEntrySet.setCircleHoleColor(ContextCompat.getColor(context, R.color.transparent));
        firstEntrySet.setValueTextColor(ContextCompat.getColor(context, R.color.transparent));
        firstEntrySet.setDrawFilled(false);
        firstEntrySet.setHighlightEnabled(false);

        LineDataSet lastEntrySet = new LineDataSet(lastEntry, "");
        lastEntrySet.setColor(ContextCompat.getColor(context, R.color.transparent));
        lastEntrySet.setCircleColor(ContextCompat.getColor(context, R.color.transparent));
        lastEntrySet.setCircleHoleColor(ContextCompat.getColor(context, R.color.transparent));
        lastEntrySet.setValueTextColor(ContextCompat.getColor(context, R.color.transparent));
        lastEntrySet.setDrawFilled(false);
        lastEntrySet.setHighlightEnabled(false);

        /**
         * This entry set is used to display the points in the red color if the values are
         * not within the range values.
         */
        LineDataSet abnormalEntries = new LineDataSet(abnormalValues, "");
        // Same styling as the main set but with red centers and red value text.
        abnormalEntries.setColor(ContextCompat.getColor(context, R.color.parameter_graph_line));
        abnormalEntries.setCircleColor(ContextCompat.getColor(context, R.color.white));
        abnormalEntries.setCircleHoleColor(ContextCompat.getColor(context, R.color.parameter_graph_red));
        abnormalEntries.setCircleRadius(4f);
        abnormalEntries.setCircleHoleRadius(3f);
        abnormalEntries.setLineWidth(2f);
        abnormalEntries.setDrawFilled(false);
        abnormalEntries.setValueTextColor(ContextCompat.getColor(context, R.color.parameter_graph_red));
        abnormalEntries.setValueTextSize(9f);
        abnormalEntries.setHighlightEnabled(false);
        abnormalEntries.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        // Later sets are drawn over earlier ones, so the red abnormal set, added last, covers the
        // green circles at the same points.
        List dataSets = new ArrayList<>();
        if (!firstEntry.isEmpty())
            dataSets.add(firstEntrySet);
        if (!lastEntry.isEmpty())
            dataSets.add(lastEntrySet);
        if (!entries.isEmpty())
            dataSets.add(dataSet);
        if (!abnormalValues.isEmpty())
            dataSets.add(abnormalEntries);

        // The raw list goes straight into LineData, which holds the sets in the order added above.
        LineData lineData = new LineData(dataSets);
        // Double-tap zoom and vertical scaling are off; only horizontal pinch zoom is left on.
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);
        chart.getLegend().setEnabled(false);
        // Extra offsets are left, top, right, bottom in that order, giving 30 units of room on the
        // right and below the axis labels.
        chart.setExtraOffsets(10, 10, 30, 30);
        chart.setData(lineData);
        // Telling the chart its data changed before invalidating makes it recompute axis ranges
        // from the new data set instead of keeping bounds from an earlier build.
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Callers set parameter.setExecutingRequest(true) before calling, and both callbacks clear it.
     * The chart and loader passed in are the ones from the holder at the moment of the call.
     */
    private void fetchParameterGraph(final Parameter parameter, final LineChart chart,
                                     final ProgressBar progressBar) {
        /**
         * Disable chart and display the loader until the results has been returned.
         */
        chart.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Body fields: the user id from AppPreferences, a fixed source tag, the adapter's
        // customerId and the parameter's id.
        HashMap requestBody = new HashMap<>();
        requestBody.put("user_id", AppPreferences.getInstance().getUserId(context));
        requestBody.put("source", "consumer_app");
        requestBody.put("customerId", customerId);
        requestBody.put("parameterId", parameter.getParameterId());

        GsonPostRequest<GraphDataModel> digitalDataRequest = new GsonPostRequest<>(
                "customer/account/parameterDigitalData",
                GraphDataModel.class,
                new Response.Listener<GraphDataModel>() {
                    @Override
                    public void onResponse(GraphDataModel response) {
                        // Cleared before the data check, so both the success and the empty paths
                        // allow a later request.
                        parameter.setExecutingRequest(false);
                        GraphDataModel.Data digitalData = response.getData();
                        // With null data or an empty series, the loader is hidden and the
                        // chart stays hidden. Nothing is cached, so the next expand requests
                        // again.
                        if (digitalData != null && !digitalData.getSeries().isEmpty()) {
                            chart.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // Caching the data on the Parameter lets later expands, and later
                            // frames of the same expand, build the chart without another request.
                            parameter.setGraphData(digitalData);
                            buildChart(digitalData, chart);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The in-flight flag is cleared on error, so a later expand can
                        // resend. The loader is hidden.
                        parameter.setExecutingRequest(false);
                        progressBar.setVisibility(View.GONE);
                    }
                },
                requestBody
        );

        // Queued on the application-wide request queue. The request runs asynchronously, and
        // Volley delivers both callbacks on the main thread.
        TortarexApplication.getRequestQueue().add(digitalDataRequest);
    }

    /**
     * A new instance is attached on each bind with the current parameter and holder. The animation
     * flag stored on the Parameter blocks taps while that parameter's expand or collapse is still
     * running.
     */
    private class ChartToggleListener implements View.OnClickListener {


        private final Parameter parameter;
        private final ParameterViewHolder holder;

        public ChartToggleListener(final Parameter parameter,
                                   final ParameterViewHolder holder) {
            this.parameter = parameter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            // The flag is set just before an animation starts and cleared only by the end
            // listeners. A tap during the expand, fade or shrink is therefore ignored, including
            // the arrow rotation.
            if(parameter.isAnimationRunning())
                return;
            /**
             * Get the initial size of the card view, this will be used to calculate the target
             * height of the card when the height animation is performed on the layout.
             */
            int initialHeight = holder.card.getMeasuredHeight();

            /**
             * Chart height of 180dp. It has to be converted to pixels
             * to perform the animation on the layout
             */
            int additionalHeight = AppUtils.dpToPx(180F, context);

            /**
             * Final layout height of the card layout.
             */
            int targetHeight = initialHeight + additionalHeight;

            /**
             * Value animator is required to perform the height change in the specified view.
             */
            final ValueAnimator[] mAnimator = new ValueAnimator[1];

            /**
             * Check if the current state is Visible or not to change the state accordingly.
             */
            if (holder.chartLayout.getVisibility() == View.GONE) {
                /**
                 * Set the graph layout visibility as visible when the graph is collapsed.
                 * And the height of the graph layout as the targetHeight which we calculated
                 * previously.
                 */
                holder.chartLayout.setVisibility(View.VISIBLE);
                // The chart area is shown before the card starts growing, so its content appears
                // as the height increases.
                holder.chartLayout.setEnabled(true);
                // A one-element array lets the collapse listener, created before its animator
                // exists, store the shrink animator later through a shared final reference.
                mAnimator[0] = ValueAnimator.ofInt(initialHeight, targetHeight);
                mAnimator[0].setDuration(200);
                mAnimator[0].setInterpolator(new AccelerateDecelerateInterpolator());
                // Besides resizing, this listener builds or fetches the chart on every frame of
                // the expand.
                mAnimator[0].addUpdateListener(new ChartHeightUpdateListener());


                /**
                 * Once the animation has completed, the running flag is cleared.
                 */
                mAnimator[0].addListener(new ChartAnimationEndListener());
                // Example: if the measured card is 300 px and dpToPx returns 360, the card
                // animates from 300 to 660 px over 200 ms.
                parameter.setAnimationRunning(true);
                mAnimator[0].start();

            } else {
                /**
                 * When the view is in expanded, we have to perform an additional fade out animation
                 * when the view is hidden to get the nice visual for the hiding the graph.
                 */

                Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
                // The fade runs first for 200 ms, and only when it ends does
                // CollapseAnimationListener start the 200 ms height shrink, so a collapse takes
                // about 400 ms.
                hideAnimation.setDuration(200);
                hideAnimation.setAnimationListener(new CollapseAnimationListener(mAnimator,
                        initialHeight, additionalHeight));
                // Stays set through both the fade and the shrink; only
                // CollapseAnimationEndListener clears it.
                parameter.setAnimationRunning(true);
                holder.chartLayout.startAnimation(hideAnimation);
            }
            // Each row's arrow rotates 180 degrees from its own current angle: 0 to 180, then
            // 180 to 360.
            float arrowRotation = holder.arrowView.getRotation() % 360;
            // bindParameter resets rotation to 0 along with hiding the chart, so a freshly bound
            // row always starts from the collapsed angle.
            ObjectAnimator animation = ObjectAnimator.ofFloat(holder.arrowView, "rotation", arrowRotation,
                    arrowRotation + 180);
            animation.setDuration(200);
            animation.start();
        }

        /**
         * This listener is used to change the height of layout programmatically while the animation
         * is going on.
         */
        private class ChartHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator was built with ofInt, so the animated value is an Integer in
                // pixels.
                int val = (int) animation.getAnimatedValue();
                // Writing the height into the existing params has no visible effect until
                // requestLayout runs.
                holder.card.getLayoutParams().height = val;
                holder.card.requestLayout();


                /**
                 * Retrieve the graph data from the parameter data object present within
                 * the parameter adapter.
                 */
                GraphDataModel.Data digitalData = parameter.getGraphData();

                /**
                 * Build the chart if there is data, else request the backend for the data, and
                 * once the data has been returned, show the graph.
                 */
                if (digitalData != null &&
                        !digitalData.getSeries().isEmpty()) {
                    // With cached data the chart is rebuilt on every frame of the expand, which is
                    // why buildChart clears limit lines first.
                    holder.chart.setVisibility(View.VISIBLE);
                    holder.chartLoader.setVisibility(View.GONE);
                    buildChart(digitalData, holder.chart);
                } else if(!parameter.isExecutingRequest()) {
                    /**
                     * Mark the request as running so that it is only made once
                     * while the animation is going on.
                     */
                    parameter.setExecutingRequest(true);
                    fetchParameterGraph(parameter, holder.chart, holder.chartLoader);
                }
            }
        }

        /**
         * This listener clears the running flag once the expand animation ends.
         */
        private class ChartAnimationEndListener extends AnimatorListenerAdapter{
            @Override
            public void onAnimationEnd(Animator animation) {
                // Called when the height animation finishes, letting the next tap toggle again.
                parameter.setAnimationRunning(false);
            }
        }

        /**
         * This listener is used to handle the collapse of the chart on the parameter layout
         * when the view is already in the expanded state.
         */
        private class CollapseAnimationListener implements Animation.AnimationListener{

            /**
             * Shares the array created in onClick, so the shrink animator it builds is stored in
             * the same slot the expand would use.
             */
            final ValueAnimator[] mAnimator;
            final int initialHeight, additionalHeight;

            public CollapseAnimationListener(final ValueAnimator[] manimator,
                                             final int initialHeight,
                                             final int additionalHeight) {
                this.mAnimator = manimator;
                this.initialHeight = initialHeight;
                this.additionalHeight = additionalHeight;
            }

            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The chart area is hidden once the fade ends, and only then does the card start
                // shrinking.
                holder.chartLayout.setVisibility(View.GONE);
                holder.chartLayout.setEnabled(false);
                // Reverses the expand by the same amount. Example: a card measured at 660 px with
                // dpToPx returning 360 shrinks to 300 px.
                mAnimator[0] = ValueAnimator.ofInt(initialHeight, initialHeight
                        - additionalHeight);
                mAnimator[0].setDuration(200);
                mAnimator[0].setInterpolator(new AccelerateDecelerateInterpolator());
                mAnimator[0].addUpdateListener(new CollapseHeightUpdateListener());
                mAnimator[0].addListener(new CollapseAnimationEndListener());
                mAnimator[0].start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            private class CollapseHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // Same height update as the expand, but with no chart build or fetch.
                    int val = (int) animation.getAnimatedValue();
                    holder.card.getLayoutParams().height = val;
                    holder.card.requestLayout();
                }
            }

            private class CollapseAnimationEndListener extends AnimatorListenerAdapter{
                @Override
                 public void onAnimationEnd(Animator animation) {
                    // Clears the flag only after the shrink, not after the fade, so taps stay
                    // blocked for the whole collapse.
                    parameter.setAnimationRunning(false);
                }
            }
        }
    }

    @Override
    public ParameterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and attachToRoot false gives the root view layout params,
        // which the holder constructor reads for cardHeight.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.parameter_item , viewGroup, false);

        return new ParameterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindParameter((ParameterViewHolder) holder, position);

    }

    /**
     * Parameter view holder binding is defined here.
     */

    public void bindParameter(final ParameterViewHolder holder, int position) {

        try {
            // Reads the row through the holder's adapter position. Any exception while binding,
            // such as a failed cast or index, is caught by the outer catch, which logs it and
            // skips the rest of the bind.
            final Parameter parameter = (Parameter) this.parameters.get(holder.getAbsoluteAdapterPosition());
            holder.nameView.setText(parameter.getParameterName());
            // These resets undo an expansion left by a previous row on this recycled holder:
            // collapsed height, hidden chart and an unrotated arrow.
            holder.card.getLayoutParams().height = holder.cardHeight;
            holder.chartLayout.setVisibility(View.GONE);
            holder.arrowView.setRotation(0);
            holder.valueView.setText(parameter.getValue());

            // The unit shows only when it is non-empty and AppUtils.matchesEmpty returns true for
            // the value; otherwise it is hidden so a recycled row does not keep an old unit.
            if (!TextUtils.isEmpty(parameter.getUnit()) && AppUtils.matchesEmpty(parameter.getValue())) {
                holder.unitView.setVisibility(View.VISIBLE);
                holder.unitView.setText(parameter.getUnit());
            } else {
                holder.unitView.setVisibility(View.GONE);
            }

            String icon = "";
            // Status is compared with three StatusColor positions. Any other value gets grey
            // colors and no icon.
            if (parameter.getStatus() == AppConstants.StatusColor.Red_up.getPosition()) {
                icon = context.getString(R.string.red_up_icon);
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_bold_red));
                holder.iconView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_bold_red));
                holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.v2_smart_report_bar_red));
            } else if (parameter.getStatus() == AppConstants.StatusColor.Red_down.getPosition()) {
                icon = context.getString(R.string.red_down_icon);
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_bold_red));
                holder.iconView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_bold_red));
                holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.v2_smart_report_bar_red));
            } else if (parameter.getStatus() == AppConstants.StatusColor.Green.getPosition()){
                icon = context.getString(R.string.right_tick_icon);
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_bold_green));
                holder.iconView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_bold_green));
                holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.v2_smart_report_bar_green));
            }else{
                // The grey branch leaves icon empty, so the check below hides iconView again, and
                // iconView's text color keeps whatever an earlier bind set.
                holder.valueView.setTextColor(ContextCompat.getColor(context, R.color.v2_smart_report_grey));
                holder.iconView.setVisibility(View.GONE);
                holder.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.v2_smart_report_grey));
            }

            // Both branches set visibility, so a recycled holder never shows the previous row's
            // icon.
            if (!TextUtils.isEmpty(icon)){
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setText(icon);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(parameter.getIndication())) {
                holder.indicationView.setVisibility(View.GONE);
            } else {
                holder.indicationView.setVisibility(View.VISIBLE);
                // The whole string goes through AppUtils.fromHtml, so any markup inside the
                // indication text is rendered along with the bold prefix.
                String indication = "<b>Indication: </b> " + parameter.getIndication();
                holder.indicationView.setText(AppUtils.fromHtml(indication));
            }

            // A separate try means a failure here is logged without skipping the range bar and
            // history setup below.
            try{
                if (TextUtils.isEmpty(parameter.getRecommendation())) {
                    holder.recommendationView.setVisibility(View.GONE);
                } else {
                    holder.recommendationView.setVisibility(View.VISIBLE);
                    String recommendation = "<b>Recommendation: </b> "
                            + parameter.getRecommendation();
                    holder.recommendationView.setText(AppUtils.fromHtml(recommendation));
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }
            /**
             * Here, we have to perform computation on the start range and end range
             * and the value and then have to adjust the width of the view to map to that value.
             */
            if(!TextUtils.isEmpty(parameter.getStartRange()) &&
                    !TextUtils.isEmpty(parameter.getEndRange()) &&
                    !TextUtils.isEmpty(parameter.getValue()) &&
                    parameter.getDoubleValue() != -999999.99999 &&
                    parameter.getDoubleStartRange() != -999999.99999 &&
                    parameter.getDoubleEndRange() != -999999.99999) {

                // Pads the scale so the bar always covers the range and the value. Example: start
                // 4, end 10 and value 12 give min 3.92 and max 12.24.
                double min = Math.min(parameter.getDoubleStartRange(), parameter.getDoubleValue()) * 0.98;
                double max = Math.max(parameter.getDoubleEndRange(), parameter.getDoubleValue()) * 1.02;

                /*
                Slope of the line is calculated as the rise value between the start range and end range
                and then the run value as the max and min of the range. The projection is done in such a
                way that the values from min to max present in the x-axis is projected into the range of 0 to
                rangeLayout weight
                 */

                holder.rangeLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rangeLayout.getLayoutParams();
                // Converts value units into layout weight. Because the left, green and right
                // segments span (start - min) + (end - start) + (max - end) = max - min, their
                // weights add up to rangeLayout's weight. Example: with weight 1 and the values
                // above, m is about 0.1202, giving left 0.0096, green 0.721 and right 0.269.
                double m = (params.weight-0)/(max-min);


                {

                    // A start of exactly 0 hides the left red bar without updating its weight.
                    // When the value is not negative, min is also 0 here, so that segment would
                    // have had zero weight anyway.
                    if (parameter.getDoubleStartRange() == 0) {
                        holder.redBarLeft.setVisibility(View.GONE);

                    } else {
                        holder.redBarLeft.setVisibility(View.VISIBLE);
                        double redBarLeft = m * (parameter.getDoubleStartRange() - min);

                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.redBarLeft.getLayoutParams();
                        params1.weight = (float) redBarLeft;
                        holder.redBarLeft.setLayoutParams(params1);
                    }

                    double greenBar = m * (parameter.getDoubleEndRange() - parameter.getDoubleStartRange());
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.greenBar.getLayoutParams();
                    params2.weight = (float) greenBar;
                    holder.greenBar.setLayoutParams(params2);

                    // String.valueOf on a double prints a decimal, so a start of 4 shows as "4.0".
                    holder.minRangeView.setText(String.valueOf(parameter.getDoubleStartRange()));
                    holder.maxRangeView.setText(String.valueOf(parameter.getDoubleEndRange()));

                    double redBarRight = m * (max - parameter.getDoubleEndRange());
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) holder.redBarRight.getLayoutParams();
                    params3.weight = (float) redBarRight;
                    holder.redBarRight.setLayoutParams(params3);

                    // Sized by the value's distance from min on the same scale. In the example it
                    // is about 0.971, just short of the full weight because 12 is near max.
                    double transparentView = m * (parameter.getDoubleValue() - min);
                    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) holder.transparentView.getLayoutParams();
                    params4.weight = (float) transparentView;
                    holder.transparentView.setLayoutParams(params4);
                }

                // The toggle is wired only in the valid-range branch. Each bind attaches a new
                // listener, replacing the old one, so a click always acts on the parameter and
                // holder currently bound.
                if(hideHistory){
                    holder.historyDivider.setVisibility(View.GONE);
                    holder.historyLayout.setVisibility(View.GONE);
                }else {
                    holder.historyDivider.setVisibility(View.VISIBLE);
                    holder.historyLayout.setVisibility(View.VISIBLE);
                    holder.historyLayout.setOnClickListener(new ChartToggleListener(parameter, holder));
                }

            }else{
                // Without a complete and valid range, both the bar and the history toggle are
                // hidden, so such rows never offer a chart.
                holder.rangeLayout.setVisibility(View.GONE);
                holder.historyDivider.setVisibility(View.GONE);
                holder.historyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Views set before the failing step keep their new values, and later steps keep
            // whatever an earlier bind left.
            AppUtils.logException(e);
        }
    }

}
