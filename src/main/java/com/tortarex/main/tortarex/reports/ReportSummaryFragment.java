/*
 * Shows one titled, horizontal list of report cards and handles the actions the card adapter
 * reports back to it. The title and report list come in through the arguments that newInstance
 * writes and onCreate reads, and onCreateView hands the list to the adapter. Viewing and sharing
 * both ask the server for a signed report link and differ only in what is done with the reply.
 * Picking a date formats it and posts a consultation request for the report held in
 * selectedReport. Every network reply checks getView() before touching the UI, so replies that
 * arrive after the view is torn down are dropped.
 */
package com.tortarex.main.tortarex.reports;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.AppLeadRequest;
import com.tortarex.main.tortarex.models.CustomerReportResponse;
import com.tortarex.main.tortarex.reports.adapters.RecentReportAdapter;
import com.tortarex.main.tortarex.reports.models.ConsultationModel;
import com.tortarex.main.tortarex.reports.models.ReportList;
import com.tortarex.main.tortarex.smartReport.SmartReportActivity;
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's card listener, so every card action ends up in a method of this class, and
 * as the date picker's callback for consultation scheduling.
 */
public class ReportSummaryFragment extends Fragment implements RecentReportAdapter.RecentReportListener, DatePickerDialog.OnDateSetListener {

    /**
     * Rebuilt from scratch on each onDateSet call, so it only ever holds the most recently picked
     * date.
     */
    private StringBuilder date;
    private ImageButton viewAllButton;
    private String title;
    /**
     * Raw list read from the "param2" argument and passed unchanged to the adapter; it stays null
     * when the fragment has no arguments.
     */
    private List reports;
    private RecentReportAdapter reportAdapter;
    private BookingViewModel viewModel;
    /**
     * The report that onDateSet schedules a consultation for.
     */
    private CustomerReportResponse.ReportData selectedReport;

    public ReportSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Builds a lead from the stored user id, city, location name and gclid plus the given utm id,
     * then saves it through the repository. Any exception is logged and swallowed, including the
     * one requireActivity throws when the fragment is detached, so the caller carries on.
     */
    private void sendAppLead(String addId) {
        try {

            AppLeadRequest request = new AppLeadRequest();
            request.setUser_id(AppPreferences.getInstance().getUserId(requireActivity()));
            request.setCity_id(AppPreferences.getInstance().getCity(requireActivity()));
            request.setLead_city_name(AppPreferences.getInstance().getCurrentLocationName(requireActivity()));
            request.setUtm_id(addId);
            request.setGclid(AppPreferences.getInstance().getGclId(requireActivity()));
            FreeTextRepository.INSTANCE.saveLead("", new ApiPostRequest(request));

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Posts the user, report, booking and customer ids. A successful reply is shared as text when
     * isShare is true and opened in a file viewer otherwise. Failures show a toast or the Volley
     * error instead.
     */
    private void requestSignedUrl(CustomerReportResponse.ReportData reportData, boolean isShare) {

        Map<String, String> postParams = new HashMap<>();
        postParams.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        postParams.put("report_id", reportData.getReportId());
        postParams.put("booking_id", reportData.getBookingId());
        postParams.put("customer_id", reportData.getCustomerId());

        Map<String, Object> analyticMap = new HashMap<>();
        // Shared by both callbacks. Each outcome adds its own keys and tracks the same event name,
        // so one request produces exactly one analytics event.
        analyticMap.put("api", "customer/account/getReportSignedUrl");

        GsonPostRequest<ReportList> postRequest = new GsonPostRequest<>(
                "customer/account/getReportSignedUrl",
                ReportList.class,
                new Response.Listener<ReportList>() {
                    @Override
                    public void onResponse(ReportList reportResponse) {

                        try {

                            // The reply can arrive after the view is destroyed; returning here
                            // keeps getString and getActivity from running against a fragment that
                            // has no UI.
                            if (getView() == null) {
                                return;
                            }

                            if (reportResponse == null || !reportResponse.isSuccess()) {

                                // A null reply leaves the message null and shows the generic error
                                // string. A non-null reply shows the server's message, even when
                                // that message is null.
                                String message = reportResponse != null ? reportResponse.getMessage() : null;
                                AppUtils.showToast(getActivity(), reportResponse != null ? message : getString(R.string.something_went_wrong));

                                analyticMap.put("status", false);
                                analyticMap.put("status_message", message);
                                AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("home", "report_signed_url_api_home", analyticMap));

                                return;
                            }

                            analyticMap.put("status", true);
                            analyticMap.put("status_message", reportResponse.getMessage());
                            AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("home", "report_signed_url_api_home", analyticMap));

                            // Each text is prefixed with the customer's name in possessive form,
                            // e.g. name "X" and subject "S" give "X's S".
                            if (isShare) {
                                AppUtils.shareText(getActivity(),
                                        getString(R.string.share_test_report),
                                        reportData.getCustomerName() + "'s " + reportResponse.getSubject(),
                                        reportData.getCustomerName() + "'s " + reportResponse.getBody());
                            } else {
                                AppUtils.openFileViewer(getActivity(), reportResponse.getSignedUrl());
                            }


                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Unlike the success path, this listener has no try block, so only the
                        // view check guards it.
                        if (getView() == null) {
                            return;
                        }

                        AppUtils.logException(error);
                        AppUtils.showVolleyError(getActivity(), error);

                        // Failures are recorded under "api_failed" and "error_message" rather than
                        // the "status" keys used for server replies.
                        analyticMap.put("api_failed", true);
                        analyticMap.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(getActivity(), EventsData.getInstance("home", "report_signed_url_api_home", analyticMap));

                    }
                },
                postParams

        );
        TortarexApplication.getRequestQueue().add(postRequest);
    }

    /**
     * The "00" pattern pads to at least two digits, e.g. 5 becomes "05" and 12 stays "12"; larger
     * values keep all their digits.
     */
    private String formatTwoDigits(int value) {
        DecimalFormat formatter = new DecimalFormat("00");
        return formatter.format(value);
    }

    /**
     * The title goes under "param1" and the list under "param2", the keys onCreate reads back.
     * putParcelableArrayList requires every element to be Parcelable.
     */
    public static ReportSummaryFragment newInstance(String title, ArrayList reportList) {
        ReportSummaryFragment fragment = new ReportSummaryFragment();
        Bundle args = new Bundle();
        args.putString("param1", title);
        args.putParcelableArrayList("param2", reportList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects the date as year-MM-dd, the form onDateSet builds. Both callbacks dismiss the
     * progress dialog before the view check, so the dialog is closed even when the view is gone.
     */
    private void scheduleConsultation(CustomerReportResponse.ReportData reportData, String date) {

        final ProgressDialog progressDialog =
                AppUtils.createProgressDialog(getActivity(), getString(R.string.loading_msg));

        Map<String, String> postParams = new HashMap<>();
        postParams.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        postParams.put("booking_id", reportData.getBookingId());
        postParams.put("schedule_date", date);
        postParams.put("source", "consumer_app");

        GsonPostRequest<ConsultationModel> postRequest = new GsonPostRequest<>(
                "webv1/web_api/scheduleConsultation",
                ConsultationModel.class,
                new Response.Listener<ConsultationModel>() {
                    @Override
                    public void onResponse(ConsultationModel model) {

                        try {

                            progressDialog.dismiss();

                            if (getView() == null) {
                                return;
                            }

                            // Covers a missing body and a reply whose status is false. A
                            // successful reply also toasts the server message.
                            if (model == null || !model.isStatus()) {
                                AppUtils.showToastShort(getActivity(), model != null ? model.getMessage() : getString(R.string.something_went_wrong));
                                return;
                            }

                            AppUtils.showToastShort(getActivity(), model.getMessage());

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        try {

                            progressDialog.dismiss();

                            if (getView() == null) {
                                return;
                            }

                            AppUtils.logException(error);
                            AppUtils.showVolleyError(getActivity(), error);

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                },
                postParams

        );
        // The dialog is shown before the request is queued, so a dismiss from either callback
        // always follows the show.
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(postRequest);
    }

    /**
     * The view model is scoped to this fragment. If creating it fails, the error is logged and
     * viewModel stays null.
     */
    public void initViewModel() {

        try {
            viewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onViewReportClick(CustomerReportResponse.ReportData reportData) {
        // Same request as sharing, but with isShare false, so the signed link opens in a file
        // viewer.
        requestSignedUrl(reportData, false);
    }

    @Override
    public void onSmartReportClick(CustomerReportResponse.ReportData reportData) {
        // The booking id is stored under the key "bookinf_id", so the receiving activity must read
        // exactly that spelling.
        Intent intent = new Intent(requireActivity(), SmartReportActivity.class);
        intent.putExtra("customer_id", reportData.getCustomerId());
        intent.putExtra("bookinf_id", reportData.getBookingId());
        intent.putExtra("report_id", reportData.getReportId());
        intent.putExtra("video_report", reportData.getVideoReportStatus());
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without arguments, title and reports stay null; the title view then shows no text
            // and the adapter receives null.
            if (getArguments() != null) {
                title = getArguments().getString("param1");
                reports = getArguments().getParcelableArrayList("param2");
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Any exception in this outer block is logged and the method returns null, leaving the
            // fragment without a view.
            View view = inflater.inflate(R.layout.fragment_report_summary, container, false);

            try {
                initViewModel();
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            TextView titleText = view.findViewById(R.id.title);
            viewAllButton = view.findViewById(R.id.view_all);
            titleText.setText(title);

            RecyclerView cardList = view.findViewById(R.id.recycler_view);
            // Cards scroll sideways, in forward (not reversed) order.
            cardList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter gets the same list object and this fragment as its listener, which
            // routes card taps to the onXxxClick methods.
            reportAdapter = new RecentReportAdapter(getActivity(), reports, this);
            cardList.setAdapter(reportAdapter);

            // Lead, analytics and navigation each sit in their own try block, so a failure in the
            // first two cannot stop the screen from opening.
            viewAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    try {
                        sendAppLead("app_my_report_screen");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        AppUtils.trackScreenEvent(getActivity(), "User tap on the view all icon on recent report section", "n_home_recent_report_view_all", "HomePage");
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }

                    try {
                        Intent intent = new Intent(getActivity(), MyReportsActivity.class);
                        startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            try {
                // Adds 16dp of padding on the left and top only; the right and bottom edges get
                // none.
                View recyclerview = view.findViewById(R.id.recycler_view);
                int initialPadding = AppUtils.dpToPixels(requireActivity(), 16.0F);
                recyclerview.setPadding(initialPadding, initialPadding, 0, 0);
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            return view;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


        // DatePicker months run from 0 to 11, so 1 is added. For example, month 0 and day 7 give
        // "01" and "07", making "Y-01-07" for year Y.
        int monthOfYear = month + 1;

        try {
            date = new StringBuilder();
            date.append("").append(year).append("-").append(formatTwoDigits(monthOfYear)).append("-").append(formatTwoDigits(dayOfMonth));
            scheduleConsultation(selectedReport, String.valueOf(date));
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Passes the whole report as a Parcelable under "reportData" instead of separate id extras.
     */
    @Override
    public void onDetailsClick(CustomerReportResponse.ReportData reportData) {
        Intent intent = new Intent(requireActivity(), ReportActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("reportData", reportData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onShareClick(CustomerReportResponse.ReportData reportData) {
        // Same signed-link request as viewing, with isShare true, so the reply is sent out as
        // share text.
        requestSignedUrl(reportData, true);
    }
}
