/*
 * Shows Health Connect step, calorie or distance totals as a bar chart for one day, week or month,
 * with arrows to move between periods and a total and daily average below the chart. The integer
 * dataType picks the metric, and the selected state of the tab views picks the mode; every method
 * reads both. A tab or arrow click, or onResume, shows the loader and runs GraphLoadTask. Its
 * onPreExecute fills the params calendars, doInBackground calls one load method, and that method
 * hands the range and a callback to HealthConnectHelper. The callback goes through processRecords,
 * which builds bars and labels and then calls updateSummary and drawChart. onPostExecute writes
 * the date labels and enables or disables the next arrow.
 */
package com.tortarex.main.tortarex.googlefit;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.CustomMarkerView;
import com.tortarex.main.tortarex.googlefit.utils.HealthConnectHelper;
import com.tortarex.main.tortarex.googlefit.utils.RoundedBarChartRenderer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

public class StepGraphFragment extends Fragment {
    public static final String TAG = StepGraphFragment.class.getSimpleName();
    /**
     * Bundle key for the integer that onCreate reads into dataType.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for the string that onCreate reads into the subtitle field.
     */
    private static final String ARG_PARAM2 = "param2";
    private TextView dateLabel;
    private TextView dateLabelAlt;
    private TextView dailyAvgText;
    private TextView dailyTypeText;
    private TextView totalText;
    private TextView totalTypeText;
    /**
     * Set from the arguments in onCreate. The chart marker does not use this field; it gets the
     * subtitle that processRecords picks from dataType.
     */
    private String subtitle;
    private ImageView backButton;
    private ImageView nextButton;
    private LinearLayout averageLayout;
    private ProgressBar loader;
    private BarChart chart;
    /**
     * Range boundaries as Calendar objects: param3/param4 are the start and end of the shown day,
     * param5/param6 of the week, and param7/param8 of the month. The map is created in
     * onPreExecute. The arrow handlers shift these same instances in place, so a period chosen
     * with the arrows is kept across reloads and tab switches.
     */
    private HashMap<String, Object> params;
    private TextView weekButton;
    private TextView monthButton;
    private TextView yearButton;
    private TextView dayButton;
    /**
     * Tab that is currently marked selected. Each tab handler clears it before selecting itself,
     * so only one tab reads as selected, which every mode check in this class relies on.
     */
    private TextView selectedButton;
    /**
     * Metric to show, as used by the branches below: 1 is steps, 2 is calories, 3 is distance. It
     * comes from ARG_PARAM1 and stays 0 when no arguments were set.
     */
    private int dataType;


    /**
     * Sets up the axes, goal line, renderer, marker and data in one pass. labels must line up
     * index for index with the bar x values built in processRecords, because both the axis
     * formatter and the marker look labels up by position. The guard skips everything once the
     * view or activity is gone, so a late health-data callback does not touch a finished screen.
     */
    private void drawChart(final ArrayList<String> labels, List<com.github.mikephil.charting.data.BarEntry> xData, String subtitle) {
        if(getView()!=null && getActivity()!=null && !getActivity().isFinishing()) {
            // Clears any tapped bar so that a highlight from the previous data set is not carried
            // onto the new bars.
            chart.highlightValues(null);

            ValueFormatter xAxisFormatter = new ValueFormatter() {
                // Cuts each stored label down to a short tick text. Day: '5 Mar, 12 - 1 AM' splits
                // on the comma to '12 - 1 AM', then on the dash to '12'. Week: '03 Mar, Mon' gives
                // 'Mon'. Month: '5 Mar' keeps the text before the space, '5'. Any parse failure is
                // logged and gives an empty tick.
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (getView() != null && getActivity() != null && !getActivity().isFinishing())
                        try {
                            int index = (int) value;
                            // Positions past the last label get no text instead of an index error.
                            if (index >= labels.size()) {
                                return "";
                            }
                            if (dayButton.isSelected()) {
                                String label = labels.get(index).split(",")[1].trim().split("-")[0].trim();
                                if (dayButton.isSelected()) {
                                    // The hour-only format prints 12 for both midnight and noon,
                                    // so a marker is added. The first hourly bucket is midnight
                                    // and becomes '12 AM'; a later bucket, such as index 12,
                                    // becomes '12 PM'.
                                    if (index == 0 && "12".equalsIgnoreCase(label)) {
                                        label = label + " AM";
                                    } else if (index != 0 && "12".equalsIgnoreCase(label)) {
                                        label = label + " PM";
                                    }
                                }
                                return label;
                            } else if (weekButton.isSelected()) {
                                return labels.get(index).split(",")[1].trim();
                            } else if (monthButton.isSelected()) {
                                return labels.get(index).split(" ")[0].trim();
                            } else return "";
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    return "";
                }
            };
            com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextSize(10f);
            xAxis.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_graph_text));
            xAxis.setYOffset(10f);
            xAxis.setGranularityEnabled(false);
            // setGranularity also turns granularity back on, overriding the line above. A step of
            // 1 keeps ticks on whole bar indexes, so the formatter's int cast lands on exactly one
            // label.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(xAxisFormatter);
            xAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_graph_text));
            xAxis.setAxisLineWidth(0f);
            xAxis.setGridColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_graph_grid));
            xAxis.setDrawGridLines(true);

            com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
            // Bars start from zero, so heights compare fairly between periods.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setEnabled(true);
            leftAxis.setDrawLabels(true);
            leftAxis.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_graph_text));
            leftAxis.setAxisLineColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_graph_text));
            leftAxis.setAxisLineWidth(0f);
            leftAxis.setGridColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_graph_grid));
            leftAxis.setDrawGridLines(true);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawZeroLine(false);

            leftAxis.setXOffset(10f);
            leftAxis.setYOffset(0f);
            // Removes the goal line from an earlier draw; the block below adds it again only when
            // it applies.
            leftAxis.removeAllLimitLines();

            // The goal line appears only for steps in day or month mode. Its value is the integer
            // stored under 'steps_goal'; a goal of 8000 draws a line at 8000 with the goal and
            // steps strings as its text.
            if (dataType == 1 && (dayButton.isSelected() || monthButton.isSelected())) {
                int goal = AppPreferences.getInstance().getInt(getActivity(), "steps_goal");
                LimitLine line = new LimitLine(goal, getString(R.string.goal) + ": " + goal + " " + getString(R.string.steps));
                line.setLineColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cart_green));
                line.setLineWidth(0.5f);
                line.setTextColor(
                        androidx.core.content.ContextCompat.getColor(getActivity(), R.color.cart_green)
                );

                line.setTextSize(12f);
                leftAxis.setDrawLimitLinesBehindData(false);
                leftAxis.addLimitLine(line);
            }
            chart.getAxisRight().setEnabled(false);

            Description description = new Description();
            description.setText("");
            chart.setDescription(description);


            // The label is empty because the legend is turned off further down.
            com.github.mikephil.charting.data.BarDataSet dataSet = new com.github.mikephil.charting.data.BarDataSet(xData, "");

            dataSet.setColor(
                    androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_bright_blue)
            );


            dataSet.setDrawValues(false);

            dataSet.setHighlightEnabled(true);

            dataSet.setHighLightAlpha(100);
            dataSet.setHighLightColor(Color.RED);

            // Apply rounded bar renderer
            chart.setRenderer(
                    new RoundedBarChartRenderer(
                            chart,
                            chart.getAnimator(),
                            chart.getViewPortHandler(),
                            true,
                            6f
                    )
            );

            // Data is set before notifyDataSetChanged so that the axis ranges are recomputed for
            // the new bars. setFitBars pads the x range so the first and last bars are not cut off
            // at the edges.
            com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSet);
            chart.getLegend().setEnabled(false);
            chart.setData(barData);
            chart.setFitBars(true);
            chart.notifyDataSetChanged();
            chart.animateY(900);

            // Tapping selects a bar for the marker. Dragging, scaling and pinch zoom are all off,
            // so the chart always shows the whole period.
            chart.setHighlightPerTapEnabled(true);
            chart.setHighlightPerDragEnabled(false);
            chart.setDragEnabled(false);
            chart.setScaleXEnabled(false);
            chart.setScaleYEnabled(false);
            chart.setPinchZoom(false);


            // Extra padding in the order left, top, right, bottom, in addition to the chart's own
            // offsets.
            chart.setExtraOffsets(0f, 52f, 40f, 10f);


            // The marker gets the full labels and the subtitle. Its last argument is true only for
            // steps.
            CustomMarkerView marker;
            if(dataType==1){
                marker   = new CustomMarkerView(getActivity(), labels, R.layout.custom_marker_view_layout, subtitle, true);
            }else {
                marker   = new CustomMarkerView(getActivity(), labels, R.layout.custom_marker_view_layout, subtitle, false);
            }
            chart.setMarker(marker);
        }
    }

    /**
     * Fills in the total and the per-day average for the current metric. Calories and distance
     * arrive already divided by 1000 in processRecords. In day mode the average is hidden with
     * INVISIBLE, which keeps its space so the layout does not shift. In week mode the divisor is a
     * fixed 7. In month mode it is the length of the month held in param7, so 10000 steps in a
     * 28-day month show 357 after integer division.
     */
    private void updateSummary(int totalSteps, float totalCalories, float totalDistance) {
        if (dataType == 1) {
            if (dayButton.isSelected()) {
                averageLayout.setVisibility(View.INVISIBLE);
            } else if (weekButton.isSelected()) {
                averageLayout.setVisibility(View.VISIBLE);
                dailyTypeText.setText(R.string.steps);
                // Integer division truncates: 10000 steps over 7 days shows 1428.
                dailyAvgText.setText(String.valueOf(totalSteps / 7));
            } else if (monthButton.isSelected()) {
                averageLayout.setVisibility(View.VISIBLE);
                dailyTypeText.setText(R.string.steps);
                Calendar calendar = (Calendar) params.get("param7");
                int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                dailyAvgText.setText(String.valueOf(totalSteps / numDays));
            }
            // The total is written whichever tab is selected. With the year tab none of the
            // branches above match, so only the totals change.
            totalText.setText(String.valueOf(totalSteps));
            totalTypeText.setText(R.string.steps);
        } else if (dataType == 3) {
            if (dayButton.isSelected()) {
                averageLayout.setVisibility(View.INVISIBLE);
            } else if (weekButton.isSelected()) {
                averageLayout.setVisibility(View.VISIBLE);
                dailyTypeText.setText(R.string.kms);
                // Locale.ENGLISH keeps '.' as the decimal separator on any device language. For
                // example, 12.345 km over 7 days shows 1.76.
                dailyAvgText.setText(String.format(Locale.ENGLISH, "%.2f", totalDistance / 7f));
            } else if (monthButton.isSelected()) {
                averageLayout.setVisibility(View.VISIBLE);
                dailyTypeText.setText(R.string.kms);
                Calendar calendar = (Calendar) params.get("param7");
                int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                dailyAvgText.setText(String.format(Locale.ENGLISH, "%.2f", totalDistance / numDays));
            }
            totalText.setText(String.format(Locale.ENGLISH, "%.2f", totalDistance));
            totalTypeText.setText(R.string.kms);
        } else if (dataType == 2) {
            if (dayButton.isSelected()) {
                averageLayout.setVisibility(View.INVISIBLE);
            } else if (weekButton.isSelected()) {
                averageLayout.setVisibility(View.VISIBLE);
                dailyTypeText.setText(R.string.cal);
                dailyAvgText.setText(String.format(Locale.ENGLISH, "%.2f", totalCalories / 7f));
            } else if (monthButton.isSelected()) {
                averageLayout.setVisibility(View.VISIBLE);
                dailyTypeText.setText(R.string.cal);
                Calendar calendar = (Calendar) params.get("param7");
                int numDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                dailyAvgText.setText(String.format(Locale.ENGLISH, "%.2f", totalCalories / numDays));
            }
            totalText.setText(String.format(Locale.ENGLISH, "%.2f", totalCalories));
            totalTypeText.setText(R.string.cal);
        }
    }

    /**
     * Callback passed to HealthConnectHelper. It logs the raw buckets and hands them to
     * processRecords. The Unit return type matches the Kotlin function type expected on the helper
     * side.
     */
    private Unit onStepsResult(List<androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration> result) {
        Log.d("devlog_aggrecate", "Today steps: " + result);
        processRecords(result);
        return null;
    }


    /**
     * Same as onStepsResult, but for distance buckets and with its own log tag.
     */
    private Unit onDistanceResult(List<androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration> result) {
        Log.d("devlog_aggre_distance", "Today Distance: " + result);
        processRecords(result);
        return null;
    }

    /**
     * Same as onStepsResult, but for calorie buckets and with its own log tag.
     */
    private Unit onCaloriesResult(List<androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration> result) {
        Log.d("devlog_aggrecate_cal", "Today Calories: " + result);
        processRecords(result);
        return null;
    }

    /**
     * Goes through the duration buckets in order. Each bucket gives one axis label, formatted by
     * the selected tab, and one bar for the current metric at x equal to its index, while the
     * totals are summed. The labels and bars go to drawChart and the totals to updateSummary. The
     * loader is hidden before the guard, so it disappears even when the result is null or the view
     * is gone.
     */
    private void processRecords(List<androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration> result) {
        loader.setVisibility(View.GONE);
        chart.setVisibility(View.VISIBLE);

        if (result != null && getView() != null && getActivity() != null && !getActivity().isFinishing()) {
            List<com.github.mikephil.charting.data.BarEntry> data = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // One Calendar is reused for every bucket; each branch sets its time before
            // formatting.
            Calendar calendar = Calendar.getInstance();

            // Picked from the metric on the first bucket, so an empty result leaves the subtitle
            // blank.
            String subtitle = "";
            int totalSteps = 0;
            float totalCalories = 0;
            float totalDistance = 0;

            for (int index = 0; index < result.size(); index++) {
                androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration bucket = result.get(index);
                String date = null, startTime = null, endTime = null;

                if (dayButton.isSelected()) {
                    try {
                        // The day label is built from the start hour, end hour and date; a 9:00 to
                        // 10:00 bucket becomes '5 Mar, 9 - 10 AM'. The date is formatted after the
                        // calendar has moved to the bucket's end time.
                        DateFormat startTimeFormat = new SimpleDateFormat("h", Locale.getDefault());
                        calendar.setTimeInMillis(bucket.getStartTime().toEpochMilli());
                        startTime = startTimeFormat.format(calendar.getTime());

                        DateFormat endTimeFormat = new SimpleDateFormat("h a", Locale.getDefault());
                        calendar.setTimeInMillis(bucket.getEndTime().toEpochMilli());
                        endTime = endTimeFormat.format(calendar.getTime());
                        // Some locales print the day period as 'a.m.'/'p.m.'. It is rewritten so
                        // the labels and the midnight/noon check read one form.
                        endTime = endTime.replace("a.m.", "AM").replace("p.m.", "PM");

                        DateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
                        date = dateFormat.format(calendar.getTime());

                        DebugLog.error(TAG, "Bucket Activity : " + bucket.getResult());
                        DebugLog.info(TAG, "\tBucket Date: " + date);
                        DebugLog.info(TAG, "\tBucket Start Time: " + startTime);
                        DebugLog.info(TAG, "\tBucket End Time: " + endTime);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // The label is added even if formatting failed, so the label count stays equal
                    // to the bucket count; the failed parts show as 'null'.
                    labels.add(date + ", " + startTime + " - " + endTime);
                } else if (weekButton.isSelected()) {
                    calendar.setTimeInMillis(bucket.getStartTime().toEpochMilli());
                    try {
                        DateFormat dayFormat = new SimpleDateFormat("E", Locale.getDefault());
                        date = dayFormat.format(calendar.getTime());

                        DateFormat format = new SimpleDateFormat("dd MMM", Locale.getDefault());
                        startTime = format.format(calendar.getTime());

                        DebugLog.info(TAG, "\tBucket Date: " + startTime);
                        DebugLog.info(TAG, "\tBucket Day: " + date);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // The week label puts the date first and the weekday after the comma, for
                    // example '03 Mar, Mon', which is the part the axis formatter keeps.
                    labels.add(startTime + ", " + date);
                } else if (monthButton.isSelected()) {
                    calendar.setTimeInMillis(bucket.getStartTime().toEpochMilli());
                    try {
                        DateFormat format = new SimpleDateFormat("d MMM", Locale.getDefault());
                        date = format.format(calendar.getTime());
                        DebugLog.info(TAG, "\tBucket Date: " + date);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                    // Month label such as '5 Mar'; the formatter keeps the text before the first
                    // space.
                    labels.add(date);
                }

                if (dataType == 1) {
                    if (subtitle.isEmpty()) {
                        subtitle = getString(R.string.steps);
                    }

                    long stepCount = 0;
                    try {
                        stepCount = bucket.getResult().get(StepsRecord.COUNT_TOTAL);
                    } catch (Exception  e) {
                        e.printStackTrace();
                        // handle null counts
                    }
                    // A bucket with no count still adds a bar of 0, so bars stay one per label.
                    totalSteps += stepCount;

                    data.add(new com.github.mikephil.charting.data.BarEntry(index, (float) stepCount));
                } else if (dataType == 2) {
                    if (subtitle.isEmpty()) {
                        subtitle = getString(R.string.calories);
                    }
                    float totalCalorieBurn = 0;

                    try {
                        androidx.health.connect.client.units.Energy totalCaloriesBurned = bucket.getResult().get(TotalCaloriesBurnedRecord.ENERGY_TOTAL);
                        Objects.requireNonNull(totalCaloriesBurned);
                        totalCalorieBurn = (float) totalCaloriesBurned.getInCalories();
                    } catch (Exception  e) {
                        // handle null counts

                        e.printStackTrace();
                    }

                    totalCalories += totalCalorieBurn;
                    // Energy is read in calories, and the bar shows it divided by 1000 and rounded
                    // to two decimals. The rounding goes through an English-locale string so that
                    // parseFloat sees a '.'. For example, 250000 calories gives a bar of 250.0.
                    // The running total keeps the unscaled value, and the division happens once at
                    // the end.
                    data.add(new com.github.mikephil.charting.data.BarEntry(index, Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", ((totalCalorieBurn/1000f))))));
                } else if (dataType == 3) {
                    if (subtitle.isEmpty()) {
                        subtitle = getString(R.string.kms);
                    }
                    try {

                        // Calculate the total distance
                        androidx.health.connect.client.units.Length totalDistances = bucket.getResult().get(androidx.health.connect.client.records.DistanceRecord.DISTANCE_TOTAL);
                        // A missing distance throws here, so that bucket gets no bar. The steps
                        // and calories branches instead fall back to 0.
                        Objects.requireNonNull(totalDistances);
                        float totalDistanceValue = (float) totalDistances.getInMeters();
                        totalDistance += totalDistanceValue;

                        // Metres become kilometres rounded to two places; 1234.5 m gives a bar of
                        // 1.23.
                        data.add(new com.github.mikephil.charting.data.BarEntry(index, Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", totalDistanceValue / 1000f))));

                    } catch (Exception e) {
                        // handle null counts
                        e.printStackTrace();

                    }
                }
            }
            // Calorie and distance totals are divided by 1000 here, matching the scaling used for
            // each bar.
            updateSummary(totalSteps, totalCalories/1000F , totalDistance/1000f);
            drawChart(labels, data, subtitle);
        }
    }

    // fragment load graph backgound thead
    public class GraphLoadTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Runs on the UI thread before the background step. It creates params if needed and fills
         * in the current mode's range, so the load methods always find their Calendar entries.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (params == null) {
                params = new HashMap<>();
            }
            computeDateRanges();
        }

        /**
         * Picks the load method by dataType. Those methods only pass a range and a callback to
         * HealthConnectHelper; the results come back through processRecords.
         */
        @Override
        protected Void doInBackground(Integer... integers) {
            if (dataType == 1) {
                loadStepsData();
            } else if (dataType == 2) {
                loadCaloriesData();
            } else if (dataType == 3) {
                loadDistanceData();
            }
            return null;
        }

        /**
         * Runs on the UI thread. It writes the shown period into both date labels, reading the
         * same params calendars the load used. The next arrow is enabled only when the shown
         * period is not the current one; otherwise it is greyed out.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {
                if (dayButton.isSelected()) {
                    Calendar calendar = (Calendar) params.get("param3");
                    // Only the date is compared, so the times stored in the calendars do not
                    // affect the match with today.
                    DateFormat format = new SimpleDateFormat("d-MMM-yyyy");
                    try {
                        String selectedDate = format.format(calendar.getTime());
                        String todayDate = format.format(Calendar.getInstance().getTime());
                        if (todayDate != null && todayDate.equalsIgnoreCase(selectedDate)) {
                            selectedDate += " (" + getString(R.string.today) + ")";
                            nextButton.setEnabled(false);
                            nextButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.grey));
                            nextButton.setBackgroundResource(R.drawable.all_circle_darker_grey_bg);
                        } else {
                            nextButton.setEnabled(true);
                            nextButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_bright_blue));
                            nextButton.setBackgroundResource(R.drawable.all_circle_color_primary_bg);

                        }

                        Calendar yesterdayCal = Calendar.getInstance();
                        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1);
                        String yesterdayDate = format.format(yesterdayCal.getTime());
                        // This check runs after the today suffix may have been added, so a
                        // selected day that equals today never also gets the yesterday suffix.
                        if (yesterdayDate != null && yesterdayDate.equalsIgnoreCase(selectedDate)) {
                            selectedDate += " (" + getString(R.string.yesterday) + ")";
                        }
                        dateLabel.setText(selectedDate);
                        dateLabelAlt.setText(selectedDate);
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                } else if (weekButton.isSelected()) {
                    Calendar calendar = (Calendar) params.get("param5");
                    DateFormat format = new SimpleDateFormat("d");
                    Calendar weekEndCalendar = (Calendar) params.get("param6");
                    DateFormat endDateFormat = new SimpleDateFormat("d MMM yyyy");
                    try {
                        String startDate = format.format(calendar.getTime());
                        String endDate = endDateFormat.format(weekEndCalendar.getTime());
                        // The week label joins the start day number with the full end date; a week
                        // from the 3rd to 9 Mar reads '3 - 9 Mar' followed by the year.
                        String selectedDate = startDate + " - " + endDate;
                        dateLabel.setText(selectedDate);
                        dateLabelAlt.setText(selectedDate);
                        // Rebuilds the end of the current week the same way computeDateRanges
                        // does. If it equals the shown end date, the user is already on the
                        // current week and next is disabled.
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.set(Calendar.DAY_OF_WEEK, endCalendar.getFirstDayOfWeek());
                        endCalendar.add(Calendar.DAY_OF_WEEK, 6);
                        String todaysDate = endDateFormat.format(endCalendar.getTime());
                        if (todaysDate != null && todaysDate.equalsIgnoreCase(endDate)) {
                            nextButton.setEnabled(false);
                            nextButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.grey));
                            nextButton.setBackgroundResource(R.drawable.all_circle_darker_grey_bg);
                        } else {
                            nextButton.setEnabled(true);
                            nextButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_bright_blue));
                            nextButton.setBackgroundResource(R.drawable.all_circle_color_primary_bg);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                } else if (monthButton.isSelected()) {
                    Calendar calendar = (Calendar) params.get("param7");
                    DateFormat format = new SimpleDateFormat("MMM yyyy");
                    try {
                        String selectedDate = format.format(calendar.getTime());
                        dateLabel.setText(selectedDate);
                        dateLabelAlt.setText(selectedDate);
                        // If the shown month and year match today's, this is the current month and
                        // next is disabled.
                        String todaysDate = format.format(Calendar.getInstance().getTime());
                        if (todaysDate != null && todaysDate.equalsIgnoreCase(selectedDate)) {
                            nextButton.setEnabled(false);
                            nextButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.grey));
                            nextButton.setBackgroundResource(R.drawable.all_circle_darker_grey_bg);
                        } else {
                            nextButton.setEnabled(true);
                            nextButton.setColorFilter(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.step_bright_blue));
                            nextButton.setBackgroundResource(R.drawable.all_circle_color_primary_bg);

                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            }
        }
    }


    /**
     * Takes the start and end of the selected period from params and asks HealthConnectHelper for
     * steps. Buckets are hourly ('h') for a day and daily ('d') for a week or month, with
     * onStepsResult as the callback. Below Android O nothing is requested. With no day, week or
     * month tab selected, as on the year tab, the request uses times of 0 and hourly grouping.
     */
    private void loadStepsData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            long startTime = 0;
            long endTime = 0;
            String groupByMode= "h";
            if (dayButton.isSelected()){
                 startTime = ((Calendar) params.get("param3")).getTimeInMillis();
                 endTime = ((Calendar) params.get("param4")).getTimeInMillis();
                 groupByMode= "h";
            } else if (weekButton.isSelected()) {
                 startTime = ((Calendar) params.get("param5")).getTimeInMillis();
                 endTime = ((Calendar) params.get("param6")).getTimeInMillis();
                 groupByMode= "d";

            } else if (monthButton.isSelected()) {
                 startTime = ((Calendar) params.get("param7")).getTimeInMillis();
                 endTime = ((Calendar) params.get("param8")).getTimeInMillis();
                 groupByMode= "d";
            }

            // Returns early if the fragment was detached between scheduling the task and this
            // call.
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            HealthConnectHelper.fetchRecordsAsync(activity,startTime,endTime,dataType,groupByMode,  this::onStepsResult);
        }
    }
    /**
     * Builds the range and grouping the same way as loadStepsData, then sends them through
     * fetchRecordsSafely with onDistanceResult as the callback.
     */
    private void loadDistanceData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            long startTime = 0;
            long endTime = 0;
            String groupByMode= "h";
            if (dayButton.isSelected()){
                startTime = ((Calendar) params.get("param3")).getTimeInMillis();
                endTime = ((Calendar) params.get("param4")).getTimeInMillis();
                groupByMode= "h";
            } else if (weekButton.isSelected()) {
                startTime = ((Calendar) params.get("param5")).getTimeInMillis();
                endTime = ((Calendar) params.get("param6")).getTimeInMillis();
                groupByMode= "d";

            } else if (monthButton.isSelected()) {
                startTime = ((Calendar) params.get("param7")).getTimeInMillis();
                endTime = ((Calendar) params.get("param8")).getTimeInMillis();
                groupByMode= "d";
            }

            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            HealthConnectHelper.fetchRecordsSafely(activity,startTime,endTime,dataType,groupByMode,  this::onDistanceResult);
        }
    }
    /**
     * Builds the range and grouping the same way as loadStepsData, then sends them through
     * fetchRecords with onCaloriesResult as the callback.
     */
    private void loadCaloriesData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            long startTime = 0;
            long endTime = 0;
            String groupByMode= "h";
            if (dayButton.isSelected()){
                startTime = ((Calendar) params.get("param3")).getTimeInMillis();
                endTime = ((Calendar) params.get("param4")).getTimeInMillis();
                groupByMode= "h";
            } else if (weekButton.isSelected()) {
                startTime = ((Calendar) params.get("param5")).getTimeInMillis();
                endTime = ((Calendar) params.get("param6")).getTimeInMillis();
                groupByMode= "d";

            } else if (monthButton.isSelected()) {
                startTime = ((Calendar) params.get("param7")).getTimeInMillis();
                endTime = ((Calendar) params.get("param8")).getTimeInMillis();
                groupByMode= "d";
            }
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            HealthConnectHelper.fetchRecords(activity,startTime,endTime,dataType,groupByMode,  this::onCaloriesResult);
        }
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so arguments travel
     * in the Bundle set by newInstance instead.
     */
    public StepGraphFragment() {
    }

    /**
     * param1 becomes dataType (1 steps, 2 calories, 3 distance) and param2 becomes the subtitle;
     * onCreate reads both back.
     */
    public static StepGraphFragment newInstance(int param1, String param2) {
        StepGraphFragment fragment = new StepGraphFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills in the range for the selected mode only when its start entry is absent, so ranges
     * already moved by the arrows are kept. Day: today from 00:00:00.001 to 23:59:59.999. Week:
     * from the locale's first day of this week to six days later, for example Sunday to Saturday
     * where weeks start on Sunday. Month: from the 1st to the last day of this month.
     */
    private void computeDateRanges() {
        if (dayButton.isSelected()) {
            if (params.get("param3") == null) {
                // Today runs from 12 AM to the last millisecond of the day
                Calendar endCalender = Calendar.getInstance();
                endCalender.set(Calendar.MINUTE, 59);
                endCalender.set(Calendar.SECOND, 59);
                endCalender.set(Calendar.HOUR_OF_DAY, 23);
                endCalender.set(Calendar.MILLISECOND, 999);

                params.put("param4", endCalender);

                Calendar startCalender = Calendar.getInstance();
                startCalender.set(Calendar.MINUTE, 0);
                startCalender.set(Calendar.SECOND, 0);
                startCalender.set(Calendar.HOUR_OF_DAY, 0);
                startCalender.set(Calendar.MILLISECOND, 1);

                params.put("param3", startCalender);
            }
        } else if (weekButton.isSelected()) {
            if (params.get("param5") == null) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 1);
                // The time of day is set first and then the day moves within the current week to
                // the locale's first weekday, giving that day at the start of the day.
                startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.getFirstDayOfWeek());
                params.put("param5", startCalendar);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 999);
                // The end is the first weekday plus six days, which lands on the last day of the
                // same week at 23:59:59.999.
                endCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.getFirstDayOfWeek());
                endCalendar.add(Calendar.DAY_OF_WEEK, 6);
                params.put("param6", endCalendar);
            }
        } else if (monthButton.isSelected()) {
            if (params.get("param7") == null) {
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MILLISECOND, 999);
                // getActualMaximum follows the real month length, giving 30, 31, or 28/29 for
                // February depending on leap years.
                int actualDayEnd = endCalendar.getActualMaximum(Calendar.DATE);
                endCalendar.set(Calendar.DATE, actualDayEnd);
                params.put("param8", endCalendar);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
                startCalendar.set(Calendar.HOUR_OF_DAY, 0);
                startCalendar.set(Calendar.MILLISECOND, 1);
                int actualDayStart = startCalendar.getActualMinimum(Calendar.DATE);
                startCalendar.set(Calendar.DATE, actualDayStart);
                params.put("param7", startCalendar);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reads the metric type and subtitle stored by newInstance. Without arguments dataType stays
     * 0, and none of the load branches run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            dataType= getArguments().getInt(ARG_PARAM1);
            subtitle = getArguments().getString(ARG_PARAM2);


        }
    }

    /**
     * Binds the views and wires up the four tabs and two arrows, with the day tab selected first.
     * Each tab click moves the selected state, shows the loader and starts a new GraphLoadTask.
     * The arrows shift the current mode's params calendars in place and then reload. No load
     * starts here; onResume starts the first one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_step_graph, container, false);
        loader = rootView.findViewById(R.id.loader);
        chart = rootView.findViewById(R.id.chart);
        dayButton = rootView.findViewById(R.id.day);
        weekButton = rootView.findViewById(R.id.week);
        monthButton = rootView.findViewById(R.id.month);
        yearButton = rootView.findViewById(R.id.year);
        selectedButton = dayButton;
        selectedButton.setSelected(true);
        weekButton.setSelected(false);
        monthButton.setSelected(false);
        yearButton.setSelected(false);
        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old tab is cleared before the new one is set, because every mode check reads
                // isSelected.
                selectedButton.setSelected(false);
                dayButton.setSelected(true);
                selectedButton = dayButton;
                loader.setVisibility(View.VISIBLE);
                new GraphLoadTask().execute();
            }
        });
        weekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedButton.setSelected(false);
                weekButton.setSelected(true);
                selectedButton = weekButton;
                loader.setVisibility(View.VISIBLE);
                new GraphLoadTask().execute();
            }
        });
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedButton.setSelected(false);
                monthButton.setSelected(true);
                selectedButton = monthButton;
                loader.setVisibility(View.VISIBLE);
                new GraphLoadTask().execute();
            }
        });
        yearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedButton.setSelected(false);
                yearButton.setSelected(true);
                selectedButton = yearButton;
                loader.setVisibility(View.VISIBLE);
                new GraphLoadTask().execute();
            }
        });
        backButton = rootView.findViewById(R.id.back);
        dateLabel = rootView.findViewById(R.id.time1);
        nextButton = rootView.findViewById(R.id.next);
        averageLayout = rootView.findViewById(R.id.avg_layout);
        dailyAvgText = rootView.findViewById(R.id.daily_avg);
        dailyTypeText = rootView.findViewById(R.id.daily_type);
        totalText = rootView.findViewById(R.id.total);
        totalTypeText = rootView.findViewById(R.id.total_type);
        dateLabelAlt = rootView.findViewById(R.id.time2);
        // Moves the shown period one step earlier. Day and week shift both ends by 1 or 7 days.
        // Month works with day arithmetic: start goes from the 1st back one day into the previous
        // month and then to its 1st. End goes to the 1st of its own month and then back one day to
        // the previous month's last day, so a 31-day month steps back to a 28-day one correctly.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (dayButton.isSelected()) {
                        ((Calendar) params.get("param3")).add(Calendar.DATE, -1);
                        ((Calendar) params.get("param4")).add(Calendar.DATE, -1);
                        loader.setVisibility(View.VISIBLE);
                        new GraphLoadTask().execute();
                    } else if (weekButton.isSelected()) {
                        ((Calendar) params.get("param5")).add(Calendar.DATE, -7);
                        ((Calendar) params.get("param6")).add(Calendar.DATE, -7);
                        loader.setVisibility(View.VISIBLE);
                        new GraphLoadTask().execute();
                    } else if (monthButton.isSelected()) {
                        Calendar startCalendar = (Calendar) params.get("param7");
                        startCalendar.add(Calendar.DATE, -1);
                        int day = startCalendar.getActualMinimum(Calendar.DATE);
                        startCalendar.set(Calendar.DATE, day);
                        Calendar calendarEnd = (Calendar) params.get("param8");
                        int end = calendarEnd.getActualMinimum(Calendar.DATE);
                        calendarEnd.set(Calendar.DATE, end);
                        calendarEnd.add(Calendar.DATE, -1);
                        loader.setVisibility(View.VISIBLE);
                        new GraphLoadTask().execute();
                    }
                } catch (Exception ex) {
                    // Errors such as an absent params entry are logged instead of ending the click
                    // with a crash.
                    AppUtils.logException(ex);
                }
            }
        });
        // Moves one step later, mirroring back. For a month, start jumps to its last day and one
        // day more, landing on the 1st of the next month. End moves from its last day to that same
        // 1st and then to the new month's last day, so a 28-day month is followed by the full 31
        // days of the next.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayButton.isSelected()) {
                    ((Calendar) params.get("param3")).add(Calendar.DATE, 1);
                    ((Calendar) params.get("param4")).add(Calendar.DATE, 1);
                    loader.setVisibility(View.VISIBLE);
                    new GraphLoadTask().execute();
                } else if (weekButton.isSelected()) {
                    ((Calendar) params.get("param5")).add(Calendar.DATE, 7);
                    ((Calendar) params.get("param6")).add(Calendar.DATE, 7);
                    loader.setVisibility(View.VISIBLE);
                    new GraphLoadTask().execute();
                } else if (monthButton.isSelected()) {
                    Calendar startCalendar = (Calendar) params.get("param7");
                    int end = startCalendar.getActualMaximum(Calendar.DATE);
                    startCalendar.set(Calendar.DATE, end);
                    startCalendar.add(Calendar.DATE, 1);
                    // Read after start has moved, so this is the length of the new month that the
                    // end date is set to.
                    int day = startCalendar.getActualMaximum(Calendar.DATE);
                    Calendar calendarEnd = (Calendar) params.get("param8");
                    calendarEnd.add(Calendar.DATE, 1);
                    calendarEnd.set(Calendar.DATE, day);
                    loader.setVisibility(View.VISIBLE);
                    new GraphLoadTask().execute();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Every time the fragment resumes it shows the loader and reloads the current mode and period;
     * this is also how the first chart appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        loader.setVisibility(View.VISIBLE);
        new GraphLoadTask().execute();
    }
}
