/*
 * Shows a health report screen. It reads customer, booking and report ids from a deep-link URI or
 * from intent extras, then fetches the report either by customer and booking or by an uploaded PDF
 * id. A background task classifies every parameter into a critical report and a full report before
 * the header and a tabbed pager are filled. The fields reportData, criticalReport, fullReport,
 * criticalParameters and allParameters are shared state: a network callback sets reportData,
 * ReportLoadTask derives the other four from it, and the share menu and pager read them
 * afterwards. Alongside this, view models load a summary banner, a video report status and a
 * product list whose proceed button shows only on the third tab.
 */
package com.tortarex.main.tortarex.smartReport;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.BuildConfig;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.WebActivity;
import com.tortarex.main.tortarex.apiClientHandler.AppConstants;
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest;
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest;
import com.tortarex.main.tortarex.common.BaseActivity;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.hrebved.interfaces.HerbvedListCallback;
import com.tortarex.main.tortarex.hrebved.models.HerbvedCartRequest;
import com.tortarex.main.tortarex.hrebved.models.HerbvedCartResponse;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel;
import com.tortarex.main.tortarex.hrebved.viewModels.RequestViewModel;
import com.tortarex.main.tortarex.models.Package;
import com.tortarex.main.tortarex.models.PackageData;
import com.tortarex.main.tortarex.models.Parameter;
import com.tortarex.main.tortarex.models.Profile;
import com.tortarex.main.tortarex.models.SmartReportResponse;
import com.tortarex.main.tortarex.smartReport.models.SmartReportSummeryModel;
import com.tortarex.main.tortarex.smartReport.models.SmartReportSummeryRequest;
import com.tortarex.main.tortarex.smartReport.models.VideoReportRequest;
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse;
import com.tortarex.main.tortarex.smartReport.viewModels.SmartReportDetailViewModel;
import com.tortarex.main.tortarex.smartReport.viewModels.SmartReportViewModel;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the app bar offset listener and the pager page listener. It retries the
 * fetch when the view with id lly_empty_view is clicked, and re-subscribes to the product list
 * when HerbvedListCallback reports a loaded list.
 */
public class SmartReportActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener, HerbvedListCallback {

    private View loader, circleScore;
    private TextView videoReportText, loaderMessage;
    private LinearLayout alertLayout, videoReportLayout, appToolDataLayout;
    private ConstraintLayout contentLayout;

    private TabLayout tabLayout;
    private AppBarLayout appBar;
    private ViewPager viewPager;
    /**
     * If this is still zero when onOffsetChanged runs, that method reads it again before dividing
     * by it.
     */
    private int scrollRange; //total scroll range of the app bar
    /**
     * Records which scale the circle was last animated to, so each animation starts once per
     * crossing of the 20 percent mark rather than on every offset change.
     */
    private boolean circleVisible = true;
    /**
     * Set by onNewIntent. A null reportId skips the video report load in onResume. A redirectUrl
     * of "video" makes loadVideoReport open the video screen once, after which it is cleared.
     */
    private String redirectUrl = null, customerId = null, bookingId = null, reportId= null;
    /**
     * reportData holds the raw fetched report. allParameters and criticalParameters are flat
     * single-list copies built by buildParameterLists, and only the share dialogs read them.
     */
    private PackageData reportData, allParameters, criticalParameters;
    /**
     * Nested package/profile/parameter copies built by splitReportByPackage and handed to the
     * pager adapter. criticalReport keeps only parameters outside their range.
     */
    private PackageData fullReport, criticalReport;
    /**
     * fromHome comes only from extras and moves the pager to the third tab after loading. archived
     * adds the archival flag to the health score request.
     */
    private boolean criticalView, fromHome, archived;
    private MaterialButton proceedButton;
    private boolean recommendationTabSelected;
    /**
     * Latest list delivered by herbvedCartViewModel. addHerbvedProductsToCart casts each element
     * to HerbvedProductModel.HerbvedData to read its id.
     */
    private List herbvedProducts;
    private com.google.gson.Gson gson;
    private View viewLine;
    /**
     * Hidden when the menu is created and shown by ReportLoadTask.onPostExecute once the report
     * data exists.
     */
    private MenuItem shareMenuItem;
    private RequestViewModel herbvedCartViewModel;
    private String videoReportExtra;
    /**
     * Last successful video report payload. launchVideoReportActivity does nothing while this is
     * null or its generated flag is null.
     */
    private VideoReportResponse.Data videoReportData;
    private SmartReportViewModel smartReportViewModel;
    private SmartReportDetailViewModel videoReportViewModel;
    /**
     * Filled by loadSmartSummary. A click on the alert layout opens the parameter sheet only once
     * this is non-null.
     */
    private SmartReportSummeryModel.Data summaryData = null;

    /**
     * Starts the health score request only when both ids are non-empty. onNewIntent uses it for
     * the non-PDF path, and a click on the empty view uses it as a retry.
     */
    private void retryHealthScoreFetch() {
        if (!TextUtils.isEmpty(customerId) && !TextUtils.isEmpty(bookingId)) {
            fetchHealthScore(customerId, bookingId);
        }
    }

    /**
     * Loads a report for an uploaded PDF by posting the user id, a fixed source and the
     * uploaded_pdf_id extra. A missing extra is sent as null. Success follows the same path as
     * fetchHealthScore: store reportData, then parse it on ReportLoadTask.
     */
    private void fetchUploadedPdfData() {
        if (getIntent() == null) return;

        String pdfId = getIntent().getStringExtra("uploaded_pdf_id");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", AppPreferences.getInstance().getUserId(this));
        requestParams.put("source", "consumer_app");
        requestParams.put("pdf_id", pdfId);

        // The request carries its parameters as a string map plus an explicit JSON content-type
        // header, and the application's shared request queue sends it below.
        ApiRequest jr = new ApiRequest(
                Request.Method.POST,
                "https://erp-api.example/webv1/pdf_parser/pdfParserData",
                SmartReportResponse.class,
                requestParams,
                new Response.Listener<SmartReportResponse>() {
                    @Override
                    public void onResponse(SmartReportResponse response) {
                        // A null response is ignored without changing any view.
                        if (response == null) return;
                        if (SmartReportActivity.this == null || SmartReportActivity.this.isFinishing()) return;

                        // A true status hands the payload to ReportLoadTask, so the splitting and
                        // flattening run off the UI thread.
                        if (response.getStatus()) {
                            reportData = response.getData();
                            new ReportLoadTask().execute("");
                        } else {
                            // failure: hide the loader and show the empty state
                            try {
                                loader.setVisibility(View.GONE);
                                // Both branches show the empty view. A non-empty server message
                                // replaces its text; otherwise the layout's own text stays.
                                if (TextUtils.isEmpty(response.message)) {
                                    findViewById(R.id.empty_text_view).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.empty_text_view).setVisibility(View.VISIBLE);
                                    ((TextView) findViewById(R.id.empty_text_view)).setText(response.message);
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (SmartReportActivity.this == null || SmartReportActivity.this.isFinishing()) return;
                        // A network or HTTP failure hides the loader, shows the empty view and
                        // lets AppUtils present the Volley error.
                        loader.setVisibility(View.GONE);
                        findViewById(R.id.empty_text_view).setVisibility(View.VISIBLE);
                        AppUtils.showVolleyError(getActivity(), error);
                    }
                },
                headers);

        TortarexApplication.getRequestQueue().add(jr);
    }

    /**
     * Subscribes to the product list for the life of this activity and keeps the proceed button in
     * step with it. LiveData delivers its current value to a newly registered observer, so calling
     * this again, as onPageSelected and onListLoaded do, re-evaluates the button with the current
     * tab flag.
     */
    private void observeHerbvedProducts() {
        try {
            herbvedCartViewModel.getResult().observe(this, new Observer<List>() {
                @Override
                public void onChanged(List list) {
                    try {
                        herbvedProducts = list;
                        // The button needs both a non-empty list and the third tab selected. For
                        // example, two products with tab 2 selected show it, while the same two
                        // products with tab 1 selected hide it.
                        if (list != null && list.size() > 0 && recommendationTabSelected){
                            proceedButton.setVisibility(View.VISIBLE);
                        }else {
                            proceedButton.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Order matters here. View models come first so the product observer exists. Views are looked
     * up before onNewIntent because that call can start requests whose callbacks touch the loader.
     * loadSmartSummary runs after onNewIntent because it needs the reportId parsed there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_smart_report);
            initViewModels();
            try {
                setupContactButtons();
            } catch (Exception e) {
                AppUtils.logException(e);
            }
            loader = findViewById(R.id.loader);
            contentLayout = findViewById(R.id.consLayout);
            alertLayout = findViewById(R.id.alLayout);
            videoReportLayout = findViewById(R.id.videoReport);
            viewLine = findViewById(R.id.view_line);
            videoReportText = findViewById(R.id.videoReportTxt);
            proceedButton = findViewById(R.id.proceedBtn);
            // Stays hidden until the product observer sees a non-empty list while the third tab is
            // selected.
            proceedButton.setVisibility(View.GONE);
            loaderMessage = findViewById(R.id.loader_message);
            // Visible until a fetch callback or ReportLoadTask.onPostExecute hides it.
            loader.setVisibility(View.VISIBLE);

            appBar = findViewById(R.id.materialup_appbar);
            tabLayout = findViewById(R.id.materialup_tabs);
            viewPager = findViewById(R.id.materialup_viewpager);
            appToolDataLayout = findViewById(R.id.app_tool_data);
            // Header data and tabs stay hidden until the report has been split and the pager
            // adapter is set.
            appToolDataLayout.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);

            appBar.addOnOffsetChangedListener(this);
            // The range can be zero before the app bar has been laid out, and onOffsetChanged
            // re-reads it in that case.
            scrollRange = appBar.getTotalScrollRange();

            circleScore = findViewById(R.id.circle_score);

            // Parses the launch intent through the same path that later intents take, which also
            // starts the report fetch.
            onNewIntent(getIntent());

            proceedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Sends the cart request first, then records the analytics event.
                        addHerbvedProductsToCart();
                        AppUtils.trackScreenEvent(SmartReportActivity.this, "user clicked on the \"Proceed\" on bottom screen after clicking on popular scan"
                                ,"herbved_smart_report_rec_add_cart","SmartReportSupplementRecommendation");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
            // Runs after onNewIntent so that reportId is already set when the request is built.
            loadSmartSummary();
            alertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The sheet opens only after a successful summary load. The tracking event
                    // below fires on every click regardless.
                    if (summaryData != null) {
                        SmartParameterSheet smartParameterSheet = SmartParameterSheet.newInstance(summaryData);
                        smartParameterSheet.show(getSupportFragmentManager(), "smart_parameter");
                    }

                    try {
                        AppUtils.trackScreenEvent(SmartReportActivity.this, "User clicked on any of the Ask AI button on smart report page",
                                "gpt_click_smart_report", "SmartReport");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }


                }
            });

            videoReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chooses the questions screen or the video screen from the last loaded video
                    // report data.
                    launchVideoReportActivity();
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Each button is looked up, null-checked and wired in its own try block, so a layout missing
     * one of them still gets the other wired.
     */
    private void setupContactButtons(){
        try {
            TextView callnowBtn = (TextView) findViewById(R.id.callNow);
            if (callnowBtn != null) {
                callnowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppUtils.callNumber(SmartReportActivity.this, "");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }
        try {
            TextView chatNowBtn = (TextView) findViewById(R.id.chatNow);
            if (chatNowBtn != null) {
                chatNowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppUtils.openWhatsApp(SmartReportActivity.this, "http://api.whatsapp.com/send?phone=");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * The providers are scoped to this activity, so the same view model instances are returned
     * after a configuration change. observeHerbvedProducts needs herbvedCartViewModel, which is
     * why it runs last.
     */
    private void initViewModels(){
        try {
            herbvedCartViewModel = new ViewModelProvider(this).get(RequestViewModel.class);
            smartReportViewModel = new ViewModelProvider(this).get(SmartReportViewModel.class);
            videoReportViewModel = new ViewModelProvider(this).get(SmartReportDetailViewModel.class);
            observeHerbvedProducts();
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Sets up the toolbar with the report title and an up arrow, then applies the edge-to-edge
     * styling to the top view. Each step sits in its own try block so a failure in one does not
     * skip the other.
     */
    @Override
    protected void initNavigationAndActionBar() {
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setupActionBar(toolbar);
            setToolbarTitle(getString(R.string.tortarex_smart_report));
            getAppActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            AppUtils.logException(e);
        }
        try {
            View topView = findViewById(R.id.top_view);
            setEdge_Edge(topView, R.color.white, true);
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share_black, menu);
        // Kept so onPostExecute can reveal sharing only after the report lists exist.
        shareMenuItem = menu.findItem(R.id.action_share);
        shareMenuItem.setVisible(false);
        return true;
    }

    /**
     * Two sources feed the ids. An ACTION_VIEW intent with data supplies them as URI query
     * parameters, and any other intent supplies them as extras. fromHome, archived and the video
     * extra come only from extras, so on a deep link they keep their earlier values.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as the uploaded_pdf_data check
        // and the pager setup, read this one.
        setIntent(intent);

        String action = intent.getAction();
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Uri uri = Uri.parse(data);
            customerId = uri.getQueryParameter("customer_id");
            bookingId = uri.getQueryParameter("booking_id");
            reportId = uri.getQueryParameter("report_id");
            redirectUrl = uri.getQueryParameter("redirect");
        } else {
            if (intent.getExtras() != null) {
                customerId = getIntent().getExtras().getString("customer_id");
                bookingId = getIntent().getExtras().getString("bookinf_id");
                reportId= getIntent().getExtras().getString("report_id");
                fromHome = getIntent().getExtras().getBoolean("isFromHome",false);
                videoReportExtra = getIntent().getExtras().getString("video_report");
                redirectUrl = getIntent().getExtras().getString("redirect");
                archived = getIntent().getExtras().getBoolean("archive_booking");
            }
        }

        // The uploaded_pdf_data flag picks the PDF fetch. Otherwise the health score fetch runs if
        // both ids are present.
        if (getIntent() != null && getIntent().getBooleanExtra("uploaded_pdf_data", false)) {
            gson = new com.google.gson.Gson();
            fetchUploadedPdfData();
        } else {
            retryHealthScoreFetch();
        }
    }


    /**
     * Up navigation behaves like back, and the share item opens the share options. The event is
     * still passed to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // close this activity and return to preview activity (if there is any)
        } else if (item.getItemId() == R.id.action_share) {
            showShareOptions();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A report whose health score is not 100 offers a choice between the critical and the full
     * list. A score of exactly 100 goes straight to the full list. For example, a score of 82
     * shows the two-item dialog, while 100 opens the all-parameters dialog. A null reportData
     * throws inside the try and is only logged.
     */
    private void showShareOptions() {
        try {
            if (reportData.getHealthScore() != 100) {

                final CharSequence[] options = {getString(R.string.share_critical_parameters), getString(R.string.share_all_parameters)};
                MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(
                        SmartReportActivity.this, R.style.MaterialAlertDialog_Rounded);
                alert.setTitle("");
                alert.setItems(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The selection is matched by comparing label text, ignoring case, rather
                        // than by index.
                        if (getString(R.string.share_critical_parameters).equalsIgnoreCase(options[which].toString())) {
                            ShareReportDialog shareReportDialog = new ShareReportDialog(SmartReportActivity.this.getActivity(),
                                    R.style.dialog_theme, criticalParameters, getString(R.string.sharing_critical_parameters));
                            shareReportDialog.show();
                        } else if (getString(R.string.share_all_parameters).equalsIgnoreCase(options[which].toString())) {
                            ShareReportDialog shareReportDialog = new ShareReportDialog(SmartReportActivity.this.getActivity(),
                                    R.style.dialog_theme, allParameters, getString(R.string.sharing_all_parameters));

                            shareReportDialog.show();
                        }
                    }
                });
                alert.show();
            } else {
                ShareReportDialog shareReportDialog = new ShareReportDialog(SmartReportActivity.this.getActivity(),
                        R.style.dialog_theme, allParameters, getString(R.string.sharing_all_parameters));

                shareReportDialog.show();
            }

        } catch (Exception e1) {
            AppUtils.logException(e1);
        }
    }

    /**
     * Asks for the video report of a report id, with the question flag false, and observes the
     * result. A true status stores the data and shows the video button. When the caller passes
     * "video" as the second argument, a generated report also opens VideoReportActivity right
     * away. A false status toasts any non-empty server message, and an error toasts the resource
     * message.
     */
    private void loadVideoReport(String report, final String of) {
        VideoReportRequest videoReportRequest = new VideoReportRequest();
        videoReportRequest.setQuestion_flag(false);
        videoReportRequest.setUser_id(AppPreferences.getInstance().getUserId(SmartReportActivity.this));
        videoReportRequest.setReport_id(report);
        final ApiPostRequest apiPostRequest = new ApiPostRequest(videoReportRequest);
        videoReportViewModel.fetchReport(apiPostRequest).observe(this, new Observer<Resource<VideoReportResponse>>() {
            @Override
            public void onChanged(Resource<VideoReportResponse> videoReportResponseResource) {
                // LOADING needs no UI work. Only SUCCESS and ERROR change anything.
                switch (videoReportResponseResource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        try {
                            final VideoReportResponse videoReportResponse = videoReportResponseResource.data;
                            if (videoReportResponse != null) {
                                if (videoReportResponse.getStatus() != null && videoReportResponse.getStatus()) {
                                    videoReportData = videoReportResponse.getData();
                                    if (videoReportData != null){
                                        showVideoReportButton(videoReportData);
                                    }
                                    if (of != null && of.equalsIgnoreCase("video")){
                                        // onResume passes redirectUrl as the second argument, so
                                        // clearing it here keeps a return to this screen from
                                        // opening the video again.
                                        redirectUrl = null;
                                        if (videoReportData != null && videoReportData.getGenerated() != null && videoReportData.getGenerated()) {
                                            Intent intent = new Intent(SmartReportActivity.this, VideoReportActivity.class);
                                            if (videoReportData.getLink() != null && !videoReportData.getLink().isEmpty()){
                                                // With a non-empty link, the screen gets status "3"
                                                // plus the link and thumbnail. Otherwise it gets
                                                // status "2" only. launchVideoReportActivity sends
                                                // the same extras.
                                                intent.putExtra("videoStatus", "3");
                                                intent.putExtra("videoLink", videoReportData.getLink());
                                                intent.putExtra("thumbnail", videoReportData.getThumbnail());
                                            }else {
                                                intent.putExtra("videoStatus","2");
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (videoReportResponse.getMessage() != null && !videoReportResponse.getMessage().isEmpty()){
                                        AppUtils.showToast(SmartReportActivity.this, videoReportResponse.getMessage());
                                    }
                                }
                            }
                        }catch (Exception e){
                            AppUtils.logException(e);
                        }
                        break;
                    case ERROR:
                        try {
                            AppUtils.showToast(SmartReportActivity.this, videoReportResponseResource.message);
                        }catch (Exception e){
                            AppUtils.logException(e);
                        }
                        break;

                }
            }
        });
    }

    /**
     * Requests the smart summary for the current report and observes it. reportId must parse as an
     * integer; a null or non-numeric id is logged and the request is still sent without report_id
     * set. A successful summary with data is stored for the alert sheet.
     */
    private void loadSmartSummary(){
        try {
            SmartReportSummeryRequest request = new SmartReportSummeryRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(this));
            try {
                request.setReport_id(Integer.parseInt(reportId));
            }catch (Exception e){
                AppUtils.logException(e);
            }
            ApiPostRequest apiPostRequest = new ApiPostRequest(request);
            smartReportViewModel.fetchReport(apiPostRequest).observe(this, new Observer<Resource<SmartReportSummeryModel>>() {
                @Override
                public void onChanged(Resource<SmartReportSummeryModel> smartReportSummeryModelResource) {
                    try {
                        switch (smartReportSummeryModelResource.status) {
                            case LOADING:
                                break;
                            case SUCCESS:
                                try {
                                    SmartReportSummeryModel response = smartReportSummeryModelResource.data;
                                    if (response != null) {
                                        if (response.getStatus() != null && response.getStatus()) {
                                            SmartReportSummeryModel.Data data = response.getData();
                                            if (data != null){
                                                summaryData = data;
                                                // The alert row and its divider are revealed only
                                                // when the summary carries a non-empty banner image.
                                                // A summary without one is still stored and can open
                                                // the sheet.
                                                if (data.getBanner_image() != null && !TextUtils.isEmpty(data.getBanner_image())){
                                                    alertLayout.setVisibility(View.VISIBLE);
                                                    viewLine.setVisibility(View.VISIBLE);
                                                    contentLayout.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }else {
                                            // When there is no summary, the alert row is hidden
                                            // and the end constraint of the video report row is
                                            // cleared on a cloned constraint set and reapplied.
                                            // The video row then lays out without that end anchor.
                                            alertLayout.setVisibility(View.GONE);
                                            ConstraintSet constraintSet = new ConstraintSet();
                                            constraintSet.clone(contentLayout);
                                            constraintSet.clear(videoReportLayout.getId(), ConstraintSet.END);
                                            constraintSet.applyTo(contentLayout);
                                        }
                                    }
                                }catch (Exception e){
                                    AppUtils.logException(e);
                                }
                                break;
                            case ERROR:
                                try {
                                    // An error response gets the same layout treatment as a false
                                    // status.
                                    alertLayout.setVisibility(View.GONE);
                                    ConstraintSet constraintSet = new ConstraintSet();
                                    constraintSet.clone(contentLayout);
                                    constraintSet.clear(videoReportLayout.getId(), ConstraintSet.END);
                                    constraintSet.applyTo(contentLayout);
                                }catch (Exception e){
                                    AppUtils.logException(e);
                                }
                                break;

                        }
                    }catch (Exception e){
                        AppUtils.logException(e);
                    }
                }
            });
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * A false generated flag leads to PreEvaluationQuestionsActivity with the report id. A true
     * flag opens VideoReportActivity with the same status and link extras used in loadVideoReport.
     * Null data or a null flag does nothing.
     */
    private void launchVideoReportActivity(){
        try {
            if (videoReportData != null && videoReportData.getGenerated() != null) {
                if (!videoReportData.getGenerated()) {
                    Intent intent = new Intent(SmartReportActivity.this, PreEvaluationQuestionsActivity.class);
                    intent.putExtra("report_id", reportId);
                    startActivity(intent);
                } else if (videoReportData.getGenerated()) {
                    Intent intent = new Intent(SmartReportActivity.this, VideoReportActivity.class);
                    if (videoReportData.getLink() != null && !videoReportData.getLink().isEmpty()){
                        intent.putExtra("videoStatus", "3");
                        intent.putExtra("videoLink", videoReportData.getLink());
                        intent.putExtra("thumbnail", videoReportData.getThumbnail());
                    }else {
                        intent.putExtra("videoStatus","2");
                    }
                    startActivity(intent);
                }
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Reveals the video row, divider and container. The row label is replaced only when the
     * response supplies non-empty button text; otherwise the layout text stays.
     */
    private void showVideoReportButton(VideoReportResponse.Data data){
        if (data != null){
            try {
                videoReportLayout.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
                if (data.getVideoButtonText() != null && !data.getVideoButtonText().isEmpty()) {
                    videoReportText.setText(data.getVideoButtonText());
                }
            }catch (Exception e){
                AppUtils.logException(e);
            }
        }
    }

    /**
     * Reloads the video report on every resume while a report id is known, so returning from the
     * questions or video screen picks up a changed generated flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (reportId != null){
                loadVideoReport(reportId, redirectUrl);
            }

        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Sorts parameters by their value against the start and end range strings. It appends red-up
     * then red-down items to the critical list, and red-up, red-down, green then gray items to the
     * full list. The same Parameter objects are added to both lists and are mutated in place. It
     * returns true when any parameter was gray. For example, with range 10 to 20, a value of 25 is
     * Red_up, 20 is Green because both bounds are inclusive, and an empty end range is Gray.
     */
    private boolean classifyParameters(ArrayList<Parameter> parameters, ArrayList<Parameter> criticalParameters, ArrayList<Parameter> allParameters) {
        ArrayList<Parameter> greenParamList = new ArrayList<>();
        ArrayList<Parameter> redUpParamList = new ArrayList<>();
        ArrayList<Parameter> redDownParamList = new ArrayList<>();
        ArrayList<Parameter> grayParamList = new ArrayList<>();
        boolean isAnyOneGray = false;
        // Any null list means nothing is added and false is returned.
        if (parameters == null || criticalParameters == null || allParameters == null) {
            return isAnyOneGray;
        }
        for (Parameter param : parameters) {
            // Every input parameter is tagged as a Parameter item before classification, whatever
            // colour it ends up with.
            param.setType(AppConstants.ItemType.Parameter.getValue());
            // A range check happens only when the value and both bounds are non-empty and none of
            // the three parsed doubles equals the constant compared here. Anything else falls to
            // gray.
            if (!TextUtils.isEmpty(param.getStartRange()) && !TextUtils.isEmpty(param.getEndRange()) &&
                    !TextUtils.isEmpty(param.getValue()) && param.getDoubleValue() != -999999.99999 &&
                    param.getDoubleStartRange() != -999999.99999 && param.getDoubleEndRange() != -999999.99999) {
                if (param.getDoubleValue() < Double.parseDouble(param.getStartRange())) {
                    param.setStatus(AppConstants.StatusColor.Red_down.getPosition());      //not in range
                    redDownParamList.add(param);
                } else if (param.getDoubleValue() > Double.parseDouble(param.getEndRange())) {
                    param.setStatus(AppConstants.StatusColor.Red_up.getPosition());
                    redUpParamList.add(param);
                } else {
                    param.setStatus(AppConstants.StatusColor.Green.getPosition());
                    greenParamList.add(param);
                }

            } else {
                param.setStatus(AppConstants.StatusColor.Gray.getPosition());
                grayParamList.add(param);
                isAnyOneGray = true;
            }
        }

        // Out-of-range items come first in both outputs, so the critical ones lead the full list
        // as well.
        criticalParameters.addAll(redUpParamList);
        criticalParameters.addAll(redDownParamList);

        allParameters.addAll(redUpParamList);
        allParameters.addAll(redDownParamList);
        allParameters.addAll(greenParamList);
        allParameters.addAll(grayParamList);
        return isAnyOneGray;
    }

    /**
     * For each input profile, it builds a full-list copy holding every classified parameter and,
     * only when some parameter is out of range, a critical copy holding just those parameters. The
     * verdict message is written to the full copy and to the input profile. Out-of-range items win
     * over gray ones, which win over the all-good message. For example, a profile with three
     * parameters, one above its range, gives a critical profile with one parameter and a full
     * profile with three.
     */
    private void classifyProfiles(ArrayList<Profile> profiles, ArrayList<Profile> criticalProfiles, ArrayList<Profile> allProfiles) {
        if (profiles == null || criticalProfiles == null || allProfiles == null) return;
        for (Profile profile : profiles) {

            ArrayList<Parameter> criticalProfileParams = new ArrayList<>();
            Profile allProf = new Profile();
            allProf.setProfileName(profile.getProfileName());
            allProf.setProfileDescription(profile.getProfileDescription());
            allProf.setType(AppConstants.ItemType.Profile.getValue());

            // The gray flag returned here chooses between the clinical-correlation message and the
            // all-good message when no parameter is critical.
            boolean isAnyOneGray = classifyParameters(profile.getParameterDetails(), criticalProfileParams, allProf.getParameterDetails());

            if (!criticalProfileParams.isEmpty()) {
                allProf.setMessage(getString(R.string.some_borderline_results));
                profile.setMessage(getString(R.string.some_borderline_results));
                Profile criticalProfile = new Profile();
                criticalProfile.setProfileName(profile.getProfileName());
                criticalProfile.setProfileDescription(profile.getProfileDescription());
                criticalProfile.setParameterDetails(criticalProfileParams);
                // The input profile's message was set two lines above, so the critical copy
                // carries the same borderline text.
                criticalProfile.setMessage(profile.getMessage());
                criticalProfiles.add(criticalProfile);
            }else if (isAnyOneGray){
                allProf.setMessage(getString(R.string.please_correlate_clinically));
                profile.setMessage(getString(R.string.please_correlate_clinically));
            }
            else {
                allProf.setMessage(getString(R.string.everything_looks_good));
                profile.setMessage(getString(R.string.everything_looks_good));
            }
            // The full list gets every profile, whatever its verdict.
            allProfiles.add(allProf);
        }
    }


    /**
     * Runs on ReportLoadTask's worker thread. It builds criticalReport and fullReport with the
     * same seven summary fields as the source, then classifies each package's direct parameters
     * and profiles into a critical package and a full package. It does the same for the report's
     * top-level parameters and profiles. A null source throws, and doInBackground logs the
     * exception.
     */
    private void splitReportByPackage(PackageData fullPackageData) {
        criticalReport = new PackageData(fullPackageData.getHealthScore(), fullPackageData.getFloorVal(), fullPackageData.getColor(), fullPackageData.getName(), fullPackageData.getAge(), fullPackageData.getGender(), fullPackageData.getShortLink());
        fullReport = new PackageData(fullPackageData.getHealthScore(), fullPackageData.getFloorVal(), fullPackageData.getColor(), fullPackageData.getName(), fullPackageData.getAge(), fullPackageData.getGender(), fullPackageData.getShortLink());

        for (Package aPackage : fullPackageData.get_package()) {
            //Package Data Set in Critical Report
            Package criticalPkg = new Package(aPackage.getPackageName(), AppConstants.ItemType.Package.getValue());
            Package allPackage = new Package(aPackage.getPackageName(), AppConstants.ItemType.Package.getValue());

            //Parameters under Package
            classifyParameters(aPackage.getParameter(), criticalPkg.getParameter(), allPackage.getParameter());

            //Profiles under Package
            classifyProfiles(aPackage.getProfile(), criticalPkg.getProfile(), allPackage.getProfile());

            //Add Critical Package in critical report
            if (criticalPkg.getParameter().size() > 0 || criticalPkg.getProfile().size() > 0) {
                // A package joins the critical report only if it received at least one
                // out-of-range parameter or a critical profile. Every package joins the full
                // report.
                criticalReport.get_package().add(criticalPkg);
            }
            //Add All Packages in Full Report
            fullReport.get_package().add(allPackage);

        }

        //Parameters in Full Report
        classifyParameters(fullPackageData.getParameter(), criticalReport.getParameter(), fullReport.getParameter());
        //Classify Profiles
        classifyProfiles(fullPackageData.getProfile(), criticalReport.getProfile(), fullReport.getProfile());

    }


    /**
     * Posts customer, booking and user ids with source and app version, nested under a "data" key,
     * as a JSON body. A true status stores the payload and starts ReportLoadTask. A false status
     * hides the loader and shows the empty view. A null response changes nothing. Errors also show
     * the Volley error.
     */
    public void fetchHealthScore(String customer_id, String booking_id) {

        HashMap<String, Object> data = new HashMap<>();
        data.put("customer_id", customer_id);
        data.put("booking_id", booking_id);
        data.put("user_id", AppPreferences.getInstance().getUserId(this));
        // The archival key is added only for archived bookings, so it is absent from the body
        // otherwise.
        if (archived) {
            data.put("archival", true);
        }
        data.put("source", "consumer_app");
        // The version code is sent as a decimal string.
        data.put("app_version", Integer.toString(BuildConfig.VERSION_CODE));
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", data);

        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(
                Request.Method.POST,
                "https://customer-api.example/customer/account/getCustomersHealthScore",
                SmartReportResponse.class,
                map,
                new Response.Listener<SmartReportResponse>() {
                    @Override
                    public void onResponse(SmartReportResponse response) {
                        try {
                            // Callbacks are dropped once the activity is finishing, so no views
                            // are touched after close.
                            if (SmartReportActivity.this != null && !SmartReportActivity.this.isFinishing()) {
                                if (response != null) {
                                    if (response.getStatus()) {
                                        reportData = response.getData();
                                        new ReportLoadTask().execute("");
                                    } else {
                                        loader.setVisibility(View.GONE);
                                        findViewById(R.id.empty_text_view).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            if (SmartReportActivity.this != null && !SmartReportActivity.this.isFinishing()) {
                                loader.setVisibility(View.GONE);
                                findViewById(R.id.empty_text_view).setVisibility(View.VISIBLE);
                                AppUtils.showVolleyError(getActivity(), error);
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });


        TortarexApplication.getRequestQueue().add(jsonBodyRequest);
    }

    /**
     * The offset runs from 0 when expanded down to minus the scroll range when collapsed, and it
     * becomes an integer percentage. For example, a range of 400 with an offset of -100 gives 25
     * and shrinks the circle over 200 ms, while an offset of -40 gives 10 and grows it back.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        //scaling the circle score for the collapsing AppBarLayout
        if (scrollRange == 0) {
            // Covers the case where onCreate read the range before the app bar had been laid out.
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        int percentage = (Math.abs(i) * 100) / scrollRange;
        if (percentage >= 20 && circleVisible) {
            circleVisible = false;
            circleScore.animate()
                    .scaleY(0f).scaleX(0f)
                    .setDuration(200)
                    .start();
        }
        if (percentage <= 20 && !circleVisible) {
            circleVisible = true;
            circleScore.animate()
                    .scaleY(1f).scaleX(1f)
                    .start();
        }


    }

    /**
     * Only the view with id lly_empty_view is handled, by retrying the health score fetch. Other
     * views are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_empty_view:
                retryHealthScoreFetch();
                break;
        }
    }

    /**
     * The list argument is not read. Re-subscribing lets the observer pick up the view model's
     * current list.
     */
    @Override
    public void onListLoaded(List list) {
        try {
            observeHerbvedProducts();
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * Builds a cart request from the customer id, the ids of all current products and the user id,
     * then observes the result. Nothing is sent while the product list is null. An empty list
     * sends an empty id list. Loading shows a progress dialog. Success dismisses it and opens
     * WebActivity with the returned redirect URL, and a false status toasts the message instead.
     * An error only dismisses the dialog.
     */
    private void addHerbvedProductsToCart(){
        try {
            HerbvedCartRequest request = new HerbvedCartRequest();
            if (herbvedProducts != null) {
                request.setCustomer_id(customerId);
                ArrayList<Integer> productId = new ArrayList<>();
                if (herbvedProducts.size() > 0) {
                    for (int i = 0; i < herbvedProducts.size(); i++) {
                        // Each element must be a HerbvedData. Any other type throws, and the outer
                        // catch logs it without sending the request.
                        HerbvedProductModel.HerbvedData data = (HerbvedProductModel.HerbvedData) herbvedProducts.get(i);
                        productId.add(data.getId());
                    }
                }
                request.setProduct_id(productId);
                request.setUser_id(AppPreferences.getInstance().getUserId(SmartReportActivity.this));
                ApiPostRequest apiPostRequest = new ApiPostRequest(request);
                ((LiveData) herbvedCartViewModel.addToHerbvedCart(apiPostRequest)).observe(this, new Observer<Resource<HerbvedCartResponse>>() {
                    @Override
                    public void onChanged(Resource<HerbvedCartResponse> herbvedCartResponseResource) {
                        try {
                            switch (herbvedCartResponseResource.status) {
                                case LOADING:
                                    try {
                                        AppUtils.showProgressDialog(SmartReportActivity.this, "Please wait", R.color.white);
                                    }catch (Exception e){
                                        AppUtils.logException(e);
                                    }
                                    break;
                                case SUCCESS:
                                    try {
                                        AppUtils.dismissProgressDialog();
                                        HerbvedCartResponse response = herbvedCartResponseResource.data;
                                        if (response != null) {
                                            if (response.getStatus() != null && response.getStatus()){
                                                if (response.getData() != null){
                                                    HerbvedCartResponse.Data cartData = response.getData();
                                                    if (cartData.getRdr_url() != null){
                                                        Intent intent = new Intent(SmartReportActivity.this, WebActivity.class);
                                                        // The redirect URL is passed under the "blog" extra,
                                                        // which WebActivity reads.
                                                        intent.putExtra("blog", cartData.getRdr_url());
                                                        startActivity(intent);
                                                    }
                                                }
                                            }else {
                                                AppUtils.showToast(SmartReportActivity.this, ""+response.getMessage());
                                            }
                                        }
                                    }catch (Exception e){
                                        AppUtils.logException(e);
                                    }
                                    break;
                                case ERROR:
                                    try {
                                        AppUtils.dismissProgressDialog();
                                    }catch (Exception e){
                                        AppUtils.logException(e);
                                    }
                                    break;

                            }
                        }catch (Exception e){
                            AppUtils.logException(e);
                        }
                    }
                });
            }
        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    /**
     * this task will build two list of parameters, one will be for all the parameters in an array and second one will be for only critical parameters.
     * if an profile comes here in the list, we will make sure it has all the critical parameters or non cretical, this process will happen in the off UI thread.
     */
    private class ReportLoadTask extends AsyncTask<String, Void, String> {

        /**
         * Nothing is needed here because the loader is already visible from onCreate.
         */
        @Override
        protected void onPreExecute() {
            // loading parameters in background process to avoid blocking of UI thread.
        }

        /**
         * splitReportByPackage must run first because buildParameterLists reads the criticalReport
         * and fullReport it creates. An exception is logged and onPostExecute still runs, and the
         * returned string is not used.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                splitReportByPackage(reportData);

                buildParameterLists();

            } catch (Exception e) {
                AppUtils.logException(e);
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        /**
         * Runs on the UI thread after parsing. It fills the score circle, name, message and
         * gender/age line, then reveals the header, tabs and share item and attaches the pager
         * adapter built from both reports.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                //noinspection ConstantConditions
                if (SmartReportActivity.this == null || SmartReportActivity.this.isFinishing()) {
                    return;
                }
                loader.setVisibility(View.GONE);
                TextView score = (TextView) circleScore.findViewById(R.id.score);
                ProgressBar progressBar = (ProgressBar) circleScore.findViewById(R.id.progress_bar);
                TextView healthScoreMessage = (TextView) findViewById(R.id.health_score_message);
                TextView name = (TextView) findViewById(R.id.name);
                TextView genderAge = (TextView) findViewById(R.id.gender_age);

                // The same integer health score drives both the text and the progress bar.
                score.setText(String.valueOf(reportData.getHealthScore()));
                progressBar.setProgress(reportData.getHealthScore());
                name.setText(AppUtils.toLowerCaseWords(reportData.getName()));
                healthScoreMessage.setText(reportData.getHealthMessage());

                String genderAgeName = "";
                if (!TextUtils.isEmpty(reportData.getGender())) {
                    // Only "M", ignoring case, maps to the male label. Any other non-empty gender
                    // gets the female label.
                    if ("M".equalsIgnoreCase(reportData.getGender())) {
                        genderAgeName = getString(R.string.txt_male);
                    } else {
                        genderAgeName = getString(R.string.txt_female);
                    }
                }

                // Age is appended after a comma when a gender label exists, so "M" with age "34"
                // gives the male label followed by ", 34". With no gender, the line is just "34".
                if (!TextUtils.isEmpty(reportData.getAge())) {
                    if (!TextUtils.isEmpty(genderAgeName)) {
                        genderAgeName = genderAgeName + ", " + reportData.getAge();
                    } else {
                        genderAgeName = reportData.getAge();
                    }
                }


                genderAge.setText(genderAgeName);

                appToolDataLayout.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                if (shareMenuItem != null) {
                    shareMenuItem.setVisible(true);
                }
                // The listener is attached before the adapter is set, so tab changes drive the
                // proceed button from the start.
                viewPager.addOnPageChangeListener(SmartReportActivity.this);


                // The adapter gets both reports, the raw data, whether the report came from an
                // uploaded PDF, and the customer id.
                final ReportPagerAdapter mPagerAdapter = new ReportPagerAdapter(SmartReportActivity.this, getSupportFragmentManager(), criticalReport, fullReport, reportData, getIntent().getBooleanExtra("uploaded_pdf_data",false), customerId);
                viewPager.setAdapter(mPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                try {
                    if (fromHome) {
                        // Index 2 is the third tab, the one onPageSelected treats as the
                        // recommendation tab.
                        viewPager.setCurrentItem(2);
                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        }

    }

    /**
     * Flattens each nested report into the parameter list of a new PackageData with the same
     * summary fields. For each package it takes the profile parameters and then the package's own
     * parameters, followed by the top-level profile parameters and finally the top-level
     * parameters. Both reports must already exist, so this runs after splitReportByPackage.
     */
    private void buildParameterLists() {
        //Critical parameters
        criticalParameters = new PackageData(criticalReport.getHealthScore(), criticalReport.getFloorVal(), criticalReport.getColor(), criticalReport.getName(), criticalReport.getAge(), criticalReport.getGender(), criticalReport.getShortLink());

        for (Package package1 : criticalReport.get_package()) {
            for (Profile profile : package1.getProfile()) {
                criticalParameters.getParameter().addAll(profile.getParameterDetails());
            }
            criticalParameters.getParameter().addAll(package1.getParameter());
        }

        for (Profile profile : criticalReport.getProfile()) {
            criticalParameters.getParameter().addAll(profile.getParameterDetails());
        }
        criticalParameters.getParameter().addAll(criticalReport.getParameter());

        //All Parameters
        allParameters = new PackageData(fullReport.getHealthScore(), fullReport.getFloorVal(), fullReport.getColor(), fullReport.getName(), fullReport.getAge(), fullReport.getGender(), fullReport.getShortLink());

        for (Package package1 : fullReport.get_package()) {
            for (Profile profile : package1.getProfile()) {
                allParameters.getParameter().addAll(profile.getParameterDetails());
            }
            allParameters.getParameter().addAll(package1.getParameter());
        }

        for (Profile profile : fullReport.getProfile()) {
            allParameters.getParameter().addAll(profile.getParameterDetails());
        }
        allParameters.getParameter().addAll(fullReport.getParameter());
    }


    /**
     * Selecting the third tab sets the recommendation flag and re-subscribes so the observer
     * re-evaluates the proceed button. Any other tab clears the flag and hides the button at once.
     * criticalView is true only for the first tab.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            if (position == 2){
                recommendationTabSelected = true;
                observeHerbvedProducts();
            }else {
                recommendationTabSelected = false;
                proceedButton.setVisibility(View.GONE);
            }
            if (getIntent().getExtras() != null) {
                getActivity().getIntent().getExtras().getString("customer_id");
            }
            switch (position) {
                case 0:
                    criticalView = true;
                    getString(R.string.critical_view);
                    break;
                case 1:
                    criticalView = false;
                    getString(R.string.full_report_view);
                    break;
                case 2:
                    criticalView = false;
                    getString(R.string.recommendation_view);
                    break;
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Required by the page change listener interface; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Required by the same interface; scroll state changes need no handling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
