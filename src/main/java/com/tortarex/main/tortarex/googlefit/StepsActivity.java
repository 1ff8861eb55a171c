/*
 * Shows the steps screen as two tabs in a ViewPager. After a RESULT_OK for request code 12109, it
 * reads the previous day's step, calorie and distance history from Google Fit and posts the totals
 * to the server. The read runs through LoadStepsTask, buildTimeRange, readStepsHistory,
 * processBuckets and saveDailyLog in that order, and the Volley response only drives analytics
 * events. Fragment callbacks open StepsGraphActivity with a graph_type of 1, 2 or 3, and a
 * screenshot callback captures rootView for sharing. Page changes and save results are reported
 * through AnalyticsManager.
 */
package com.tortarex.main.tortarex.googlefit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.apiClientHandler.model.ErrorResponseListener;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.common.ScreenshotUtils;
import com.tortarex.main.tortarex.googlefit.adapters.TodayHistoryPagerAdapter;
import com.tortarex.main.tortarex.googlefit.healthConnect.data.HealthConnectManager;
import com.tortarex.main.tortarex.models.CommonModel;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StepsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, StepsHistoryFragment.StepsHistoryListener, StepsFragment.OnStepsFragmentListener {

    private static final String TAG = StepsActivity.class.getSimpleName();

    private ViewPager viewPager;

    /**
     * Root layout that onScreenshotInteraction captures as a bitmap when the user shares a
     * screenshot.
     */
    private View rootView;

    /**
     * Health Connect helper taken from the application object by initHealthConnect during
     * onCreate.
     */
    HealthConnectManager healthConnectRepository;
    /**
     * Grabs the root view and fetches the Health Connect helper. It then wires the tab strip to a
     * pager whose pages come from TodayHistoryPagerAdapter, with this activity registered to log
     * analytics on page changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
        rootView = findViewById(R.id.parent);
        // ✅ Initialize Health Connect
        initHealthConnect();
        com.google.android.gms.fitness.FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, 0)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
                .build();
        TabLayout tabLayout = findViewById(R.id.materialup_tabs);
        viewPager = findViewById(R.id.materialup_viewpager);
        viewPager.addOnPageChangeListener(this);
        TodayHistoryPagerAdapter adapter =
                new TodayHistoryPagerAdapter(StepsActivity.this, getSupportFragmentManager());

        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Reduces the per-day buckets from a Fit history read to one set of totals and passes them to
     * saveDailyLog. Steps and distance are assigned, not added, so with several buckets the last
     * bucket that has them wins. Calories are summed across all buckets. A null list returns
     * before anything is saved, while an empty list still saves 0 steps, 0 distance and 0
     * calories.
     */
    private void processBuckets(List<Bucket> bucketList) {
        if (bucketList == null) return;

        int totalSteps = 0;
        float totalDistance = 0;
        float totalCalories = 0;
        String date = null;

        for (int i = 0; i < bucketList.size(); i++) {
            Bucket bucket = bucketList.get(i);
            // The bucket start is formatted as yyyy-MM-dd only for the log line below; if
            // formatting throws, date keeps the previous bucket's value.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(bucket.getStartTime(TimeUnit.MILLISECONDS));
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            try {
                date = df.format(calendar.getTime());
            } catch (Exception e) {
                AppUtils.logException(e);
            }


            DebugLog.error(TAG, "Bucket Activity : " + bucket.getActivity());
            DebugLog.info(TAG, "\tBucket Start Time: " + date);

            for (DataSet dataSet : bucket.getDataSets()) {
                if (DataType.TYPE_STEP_COUNT_DELTA.getName().equals(dataSet.getDataType().getName())) {
                    // Only the first data point is read, and its step value replaces any total
                    // taken from an earlier bucket.
                    if (dataSet.getDataPoints().size() > 0) {
                        totalSteps = dataSet.getDataPoints().get(0).getValue(com.google.android.gms.fitness.data.Field.FIELD_STEPS).asInt();
                    }
                }

                if (DataType.TYPE_DISTANCE_DELTA.getName().equals(dataSet.getDataType().getName())) {
                    if (dataSet.getDataPoints().size() > 0) {
                        totalDistance = dataSet.getDataPoints().get(0).getValue(com.google.android.gms.fitness.data.Field.FIELD_DISTANCE).asFloat();
                    }
                }
                if (DataType.TYPE_CALORIES_EXPENDED.getName().equals(dataSet.getDataType().getName())) {
                    for (DataPoint dp : dataSet.getDataPoints()) {
                        long start = dp.getStartTime(TimeUnit.MILLISECONDS);
                        long end = dp.getEndTime(TimeUnit.MILLISECONDS);
                        // Points with zero or negative duration are skipped. For the rest, the
                        // value of every field of the point's data type is added to the calorie
                        // total.
                        if (end > start) {
                            for (com.google.android.gms.fitness.data.Field field : dp.getDataType().getFields()) {
                                float calorie = dp.getValue(field).asFloat();
                                totalCalories += calorie;
                            }
                        }
                    }
                }

            }

            DebugLog.info(TAG, "\tSteps : " + totalSteps);
            // Distance is in meters. Dividing by 1000 gives kilometers for this log line only; the
            // raw meters are what gets saved.
            DebugLog.info(TAG, "\tTotal distance: " + totalDistance / 1000.0f + " kms");
            DebugLog.info(TAG, "\tCalories : " + totalCalories);


        }

        saveDailyLog(totalSteps, totalDistance, totalCalories);
    }

    /**
     * Only RESULT_OK with request code 12109 starts a read. The task is given 1, so buildTimeRange
     * limits the read to the single previous calendar day.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12109) {
                new LoadStepsTask().execute(1);
            }
        }
    }


    /**
     * Issues the history read off the main thread; numDays[0] is the number of days back. readData
     * is itself asynchronous, so the task ends before data arrives, and results reach
     * processBuckets through the completion listener instead of the task's return value.
     */
    public class LoadStepsTask extends AsyncTask<Integer, Void, Void> {
        protected Void loadSteps(Integer... numDays) {
            readStepsHistory(buildTimeRange(numDays[0]));
            return null;
        }

        @Override
        protected Void doInBackground(Integer... numDays) {


            return loadSteps(numDays);
        }

    }

    /**
     * Reads aggregated history from timeRange[0] to timeRange[1], in epoch milliseconds, for the
     * last signed-in Google account. Server queries are enabled and results are grouped into
     * one-day buckets for processBuckets. Steps come from the estimated_steps stream built below;
     * calories and distance use the default sources for their types.
     */
    private void readStepsHistory(long[] timeRange) {

        long startTime = timeRange[0];
        long endTime = timeRange[1];

        DateFormat dateFormat = DateFormat.getDateInstance();
        DebugLog.info(TAG, "Range Start: " + dateFormat.format(startTime));
        DebugLog.info(TAG, "Range End: " + dateFormat.format(endTime));

        // Type 1 is DataSource.TYPE_DERIVED. Together with this package and stream name it picks
        // which step stream is aggregated, so changing any of them changes the counted steps.
        com.google.android.gms.fitness.data.DataSource ds =
                new com.google.android.gms.fitness.data.DataSource.Builder()
                        .setAppPackageName("com.google.android.gms")
                        .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                        .setType(1)
                        .setStreamName("estimated_steps")
                        .build();

        com.google.android.gms.fitness.request.DataReadRequest request =
                new com.google.android.gms.fitness.request.DataReadRequest.Builder()
                        .aggregate(ds, DataType.AGGREGATE_STEP_COUNT_DELTA)
                        .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                        .aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                        .enableServerQueries()
                        .bucketByTime(1, TimeUnit.DAYS)
                        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                        .build();


        com.google.android.gms.fitness.Fitness.getHistoryClient(
                this,
                GoogleSignIn.getLastSignedInAccount(this))
                .readData(request)
                .addOnCompleteListener(
                        new OnCompleteListener<com.google.android.gms.fitness.result.DataReadResponse>() {
                            @Override
                            public void onComplete(Task<com.google.android.gms.fitness.result.DataReadResponse> task) {
                                try {
                                    if (StepsActivity.this == null || StepsActivity.this.isFinishing()) {
                                        return;
                                    }
                                    List<Bucket> buckets = task.getResult().getBuckets();
                                    processBuckets(buckets);
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                            }
                        });

    }

    private void initHealthConnect() {
        healthConnectRepository = ((TortarexApplication)getApplication()).getHealthConnectHelper();
    }
    /**
     * Returns a time interval according to the given number of previous days
     */
    private long[] buildTimeRange(int days) {

        // End is yesterday at 23:59:59.999. Start takes the same day, sets it to 00:00:00.001,
        // moves forward one day, then back days days. With days = 1 the range is yesterday
        // 00:00:00.001 to yesterday 23:59:59.999, and with days = 3 it starts two days earlier.
        // Today is never included, and with days = 0 the start falls after the end.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MILLISECOND, 999);

        cal.add(Calendar.DAY_OF_MONTH, -1);

        long endTime = cal.getTimeInMillis();


        cal.set(Calendar.MINUTE, 00);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.HOUR_OF_DAY, 00);
        cal.set(Calendar.MILLISECOND, 01);

        cal.add(Calendar.DAY_OF_MONTH, +1);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        long startTime = cal.getTimeInMillis();

        return new long[]{startTime, endTime};
    }


    /**
     * Posts the totals as string form fields, together with the stored user id and step goal, to
     * customer/account/saveStepTrackerDailyLog through the application's Volley request queue.
     * Both outcomes only feed analytics. A response logs save_steps_api_steps with status and
     * status_message, and a network error logs the same event with api_failed and error_message.
     */
    private void saveDailyLog(int total_steps, float totalDistance, float totalCalories) {

        Map<String, String> data = new HashMap<>();
        data.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));

        int goalSteps = AppPreferences.getInstance().getInt(getActivity(), "steps_goal");

        // A stored goal of -1 is sent as 10000.
        if (goalSteps != -1) {
            data.put("goal", String.valueOf(goalSteps));
        } else {
            data.put("goal", String.valueOf(10000));
        }

        data.put("total_steps", String.valueOf(total_steps));
        data.put("total_distance", String.valueOf(totalDistance));
        data.put("total_calories", String.valueOf(totalCalories));

        DebugLog.verbose("Step_Tracker", "Save_steps" + String.valueOf(total_steps) + "----" + String.valueOf(totalDistance) +

                " ---------" + String.valueOf(totalCalories));

        // Shared by both callbacks below; each adds its outcome keys to this map before tracking
        // the event.
        Map<String, Object> analyticsParams = new HashMap<>();
        analyticsParams.put("api", "customer/account/saveStepTrackerDailyLog");


        GsonPostRequest errorReqObj = new GsonPostRequest(
                "customer/account/saveStepTrackerDailyLog",
                CommonModel.class,
                new Response.Listener<CommonModel>() {
                    @Override
                    public void onResponse(CommonModel response) {

                        // The response can arrive after the activity has started finishing; no
                        // analytics event is sent then.
                        if (StepsActivity.this == null || StepsActivity.this.isFinishing())
                            return;

                        if (!response.isSuccess()) {
                            analyticsParams.put("status", false);
                            analyticsParams.put("status_message", response.getMessage());
                            DebugLog.verbose("Step_Tracker", "Save_steps" + response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(StepsActivity.this, EventsData.getInstance("steps", "save_steps_api_steps", analyticsParams));
                            return;
                        }
                        analyticsParams.put("status", true);
                        analyticsParams.put("status_message", response.getMessage());
                        AnalyticsManager.getInstance().trackEvent(StepsActivity.this, EventsData.getInstance("steps", "save_steps_api_steps", analyticsParams));

                    }
                },
                new ErrorResponseListener(getActivity(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (StepsActivity.this == null || StepsActivity.this.isFinishing())
                            return;

                        AppUtils.logException(error);
                        analyticsParams.put("api_failed", true);
                        analyticsParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(StepsActivity.this, EventsData.getInstance("steps", "save_steps_api_steps", analyticsParams));

                    }
                }),
                data);
        TortarexApplication.getRequestQueue().add(errorReqObj);

    }


    /**
     * No menu resource is inflated, so the options menu has no items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    /**
     * graph_type picks the tab StepsGraphActivity opens on: 1 steps, 2 calories, 3 distance.
     * onGraphClicked also sends 1.
     */
    @Override
    public void onStepsGraphSelected() {

        Intent intent = new Intent(this, StepsGraphActivity.class);
        intent.putExtra("graph_type", 1);
        startActivity(intent);
    }

    @Override
    public void onCaloriesGraphSelected() {
        Intent intent = new Intent(this, StepsGraphActivity.class);
        intent.putExtra("graph_type", 2);
        startActivity(intent);

    }

    @Override
    public void onGraphClicked() {
        Intent intent = new Intent(this, StepsGraphActivity.class);
        intent.putExtra("graph_type", 1);
        startActivity(intent);
    }

    @Override
    public void onDistanceGraphSelected() {
        Intent intent = new Intent(this, StepsGraphActivity.class);
        intent.putExtra("graph_type", 3);
        startActivity(intent);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Captures rootView and saves it as a JPEG named "Steps " plus Date.toString() of the current
     * time. It then opens ShareScreenshotActivity with the file URI and share texts, or shows a
     * failure message when capture returns null.
     */
    @Override
    public void onScreenshotInteraction(final View screenshotInteractionViews) {

        Bitmap bitmap = ScreenshotUtils.captureView(rootView);
        if (null != bitmap) {

            Date now = new Date();
            android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

            final File imageDirectory = ScreenshotUtils.getScreenshotDirectory(StepsActivity.this);
            String fileName = "Steps " + now + ".jpg";
            File imageFile = ScreenshotUtils.saveBitmap(bitmap, fileName, imageDirectory);

            AppUtils.onScreenshotTaken(StepsActivity.this);
            Intent intent = new Intent(StepsActivity.this, ShareScreenshotActivity.class);
            intent.putExtra("image_uri", Uri.fromFile(imageFile));
            intent.putExtra("chooser_title", getString(R.string.sharing_is_caring));
            intent.putExtra("subject", getString(R.string.track_your_health_easily));
            intent.putExtra("body", getString(R.string.i_track_my_health_with_tortarex));
            startActivity(intent);
        } else {
            AppUtils.showMessage(StepsActivity.this, getString(R.string.screenshot_take_failed));
        }


        // Whatever the capture outcome, the passed-in view is made invisible one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                screenshotInteractionViews.setVisibility(View.INVISIBLE);
            }
        }, 1000);


    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Position 0 logs steps_today_steps and position 1 logs steps_history_steps; other positions
     * log nothing.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                AnalyticsManager.getInstance().trackEvent(getActivity(),
                        EventsData.getInstance("steps", "steps_today_steps"));
                break;
            case 1:
                AnalyticsManager.getInstance().trackEvent(getActivity(),
                        EventsData.getInstance("steps", "steps_history_steps"));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Toolbar setup and edge-to-edge styling sit in separate try blocks, so a failure in one is
     * logged without skipping the other.
     */
    @Override
    protected void initNavigationAndActionBar() {

        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            setToolbarTitle(getString(R.string.track_steps));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        try {
            setEdge_Edge(findViewById(R.id.parent), R.color.white, true);

        } catch (Exception e) {
            AppUtils.logException(e);
        }


    }
}
