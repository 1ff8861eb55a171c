/*
 * Shows one customer's reports in a vertical list and handles the list's callbacks. It fetches a
 * signed URL for a report, which is then opened in a file viewer or shared as text; it also
 * launches the smart-report screen, opens report details, and schedules a consultation on a date
 * chosen in a date picker. The host activity must implement OnMyReportsFragListener, which
 * onAttach enforces, and the listener is told after a report is opened or shared or its smart
 * report launched. Title and customer come from the arguments set by newInstance and are read in
 * onCreate. onCreateView then hands customer to CustomerReportAdapter2, and setCustomer later
 * pushes replacement data into that adapter. Both network calls use the app-wide Volley queue, and
 * their callbacks return early once the view is gone.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.analytics.AnalyticsManager;
import com.tortarex.main.tortarex.analytics.models.EventsData;
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper;
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest;
import com.tortarex.main.tortarex.models.CustomerReportResponse;
import com.tortarex.main.tortarex.reports.adapters.CustomerReportAdapter2;
import com.tortarex.main.tortarex.reports.adapters.InnerReportAdapter;
import com.tortarex.main.tortarex.reports.models.ConsultationModel;
import com.tortarex.main.tortarex.reports.models.ReportList;
import com.tortarex.main.tortarex.smartReport.SmartReportActivity;
import com.tortarex.main.tortarex.ui.viewModels.BookingViewModel;

import java.util.HashMap;
import java.util.Map;

public class MyReportsFragment extends Fragment implements InnerReportAdapter.InnerReportListener, CustomerReportAdapter2.CustomerReportCallback, DatePickerDialog.OnDateSetListener {

    private String title;
    /**
     * Customer whose reports the list shows; it is read from the "report" argument in onCreate and
     * replaced through setCustomer.
     */
    private ReportList.ReportCustomer customer;
    private CustomerReportAdapter2 adapter;
    private BookingViewModel viewModel;
    /**
     * Report whose booking_id onDateSet passes to scheduleConsultation. If it is null, reading the
     * booking id throws inside onDateSet's try; the exception is logged and no request is queued.
     */
    private ReportList.ReportDetail selectedDetail;
    /**
     * Holds the picked consultation date. onDateSet creates it fresh and then appends to it.
     */
    private StringBuilder dateBuilder;
    /**
     * Host activity, cast in onAttach; it receives a notice after each report open, share or
     * smart-report launch.
     */
    private OnMyReportsFragListener listener;

    /**
     * Hooks the host activity gets after an action succeeds, each with the report and the customer
     * position the adapter supplied.
     */
    public interface OnMyReportsFragListener {
        void onReportOpened(ReportList.ReportDetail report, int customerPos);
        void onShareSuccess(ReportList.ReportDetail report, int customerPos);
        void onSmartReportOpened(ReportList.ReportDetail report, int customerPos);
    }

    public MyReportsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title    Parameter 1.
     * @param customer Parameter 2.
     * @return A new instance of fragment MyReportsFragment.
     */
    public static MyReportsFragment newInstance(String title, ReportList.ReportCustomer customer) {
        // Arguments live in a Bundle so the system can rebuild the fragment with the same title
        // and customer. The keys "title" and "report" must match those read in onCreate.
        MyReportsFragment fragment = new MyReportsFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putParcelable("report", customer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        if (context instanceof OnMyReportsFragListener) {
            listener = (OnMyReportsFragListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMyReportsFragListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, title and customer stay null, and the adapter in onCreateView is
        // built with a null customer.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            customer = getArguments().getParcelable("report");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_reports, container, false);

        initViewModel();

        final RecyclerView rv = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure with nested scrolling turned off lets the list take its content height and
        // leaves scrolling to any enclosing scroll container.
        layoutManager.setAutoMeasureEnabled(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(layoutManager);

        // The fragment is passed as both the inner-report listener and the customer-report
        // callback, so row clicks come back into onRecentReportView, onSmartReportClick and
        // onViewDetails below.
        adapter = new CustomerReportAdapter2(requireActivity(), customer, this, this);
        rv.setAdapter(adapter);

        return view;
    }

    /**
     * Init required view model data
     */
    public void initViewModel() {
        // Scoped to this fragment. A failure is logged and leaves viewModel null instead of
        // stopping view creation.
        try {
            viewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Set customer data
     *
     * @param customer
     */
    public void setCustomer(ReportList.ReportCustomer customer) {
        // Needs adapter, which onCreateView creates; calling this before the view exists throws a
        // NullPointerException at the adapter call.
        this.customer = customer;
        this.adapter.setCustomer(customer);
    }

    /**
     * Set customer name tab title
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Callback when inner report is clicked.
     *
     * @param report
     * @param customerPos
     * @param innerReport
     */
    @Override
    public void onRecentReportView(ReportList.ReportDetail report, int customerPos,
                                   ReportList.InnerReportDetails innerReport) {

        // Without a report and its customer id the signed-URL request cannot be built, so a
        // generic error toast is shown instead.
        if (report == null || report.getCustomerId() == null) {
            AppUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
        } else {
            requestSignedUrl(report, customerPos, false, innerReport);
        }

    }

    /**
     * API to get signed url. Once signed url is received
     * then move to open or share flow.
     *
     * @param report
     * @param customerPos
     * @param toShare
     */
    private void requestSignedUrl(final ReportList.ReportDetail report, final int customerPos,
                                  final boolean toShare, ReportList.InnerReportDetails innerReport) {
        // innerReport must be non-null. Its report_id picks the file, while the booking and
        // customer ids come from the outer report and user_id comes from stored preferences.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("report_id", innerReport.getReport_id());
        params.put("booking_id", report.getBookingId());
        params.put("customer_id", report.getCustomerId());
        // Shared by both listeners, which add outcome fields (status and status_message, or
        // api_failed and error_message) before sending one analytics event per response.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("api", "customer/account/getReportSignedUrl");
        GsonPostRequest<ReportList> gsonPostRequest = new GsonPostRequest<>(
                "customer/account/getReportSignedUrl",
                ReportList.class,
                new Response.Listener<ReportList>() {
                    @Override
                    public void onResponse(final ReportList response) {

                        // Volley can deliver after the view is destroyed; returning here avoids
                        // toasts, viewers and listener calls for a fragment that is no longer
                        // shown.
                        if (getView() == null) {
                            // The view is destroyed.
                            return;
                        }

                        // A null response ends silently, with no toast and no analytics event.
                        if (response == null) {
                            return;
                        }

                        // On success the event records status true and the server message, then
                        // the flow branches on toShare.
                        if (response.isSuccess()) {
                            eventParams.put("status", true);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(
                                    getActivity(),
                                    EventsData.getInstance("my_reports", "report_signed_url_api_my_reports",
                                            eventParams));
                            if (toShare) {
                                // Both lines prefix the customer name, so a name N and a server
                                // subject S give the subject "N's S".
                                String subject = report.getCustomer_name() + "'s " + response.getSubject();
                                String body = report.getCustomer_name() + "'s " + response.getBody();
                                AppUtils.shareText(getActivity(), getString(R.string.share_test_report), subject, body);

                                if (listener != null) {
                                    listener.onShareSuccess(report, customerPos);
                                }

                            } else {
                                // Opens the signed URL returned by the server, then tells the host
                                // which report and customer position were opened.
                                AppUtils.openFileViewer(getActivity(), response.getSignedUrl());
                                if (listener != null) {
                                    listener.onReportOpened(report, customerPos);
                                }
                            }

                        } else {
                            // When the success flag is false, the server message is shown and
                            // recorded with status false.
                            AppUtils.showToast(getActivity(), response.getMessage());
                            eventParams.put("status", false);
                            eventParams.put("status_message", response.getMessage());
                            AnalyticsManager.getInstance().trackEvent(
                                    getActivity(),
                                    EventsData.getInstance("my_reports", "report_signed_url_api_my_reports",
                                            eventParams));
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (getView() == null) {
                            // The view is destroyed.
                            return;
                        }

                        // Transport or HTTP failures are logged, shown to the user and tracked
                        // with the message ApiErrorHelper extracts.
                        AppUtils.logException(error);
                        AppUtils.showVolleyError(getActivity(), error);
                        eventParams.put("api_failed", true);
                        eventParams.put("error_message", ApiErrorHelper.getErrorMessage(error));
                        AnalyticsManager.getInstance().trackEvent(
                                getActivity(),
                                EventsData.getInstance("my_reports", "report_signed_url_api_my_reports",
                                        eventParams));
                    }
                },
                params);
        // Requests share the application-wide queue; the response arrives later through the
        // listeners above.
        TortarexApplication.getRequestQueue().add(gsonPostRequest);
    }

    /**
     * Callback on smart report clicked.
     *
     * @param report
     * @param customerPos
     */
    @Override
    public void onSmartReportClick(ReportList.ReportDetail report, int customerPos,
                                   ReportList.InnerReportDetails innerReport) {
        try {
            // Same guard as onRecentReportView; the DebugLog markers trace which branch ran.
            if (report == null || report.getCustomerId() == null) {
                AppUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
                DebugLog.info("dev_smart_report", "smsm1111");
            } else {
                // SmartReportActivity must read these exact extra keys, including "bookinf_id" as
                // spelled. innerReport must be non-null; otherwise the exception is caught and
                // logged before the activity starts.
                Intent smartReportIntent = new Intent(getActivity(), SmartReportActivity.class);
                smartReportIntent.putExtra("customer_id", report.getCustomerId());
                smartReportIntent.putExtra("bookinf_id", report.getBookingId());
                smartReportIntent.putExtra("report_id", innerReport.getReport_id());
                smartReportIntent.putExtra("archive_booking", report.isArchiveBooking());
                startActivity(smartReportIntent);
                DebugLog.info("dev_smart_report", "smsm2222");
                // Runs after startActivity, so the smart report is already launched even if this
                // call throws; the catch below only logs.
                listener.onSmartReportOpened(report, customerPos);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onViewDetails(CustomerReportResponse.ReportData reportData, int position) {
        try {
            // Hands the clicked row's data to ReportActivity as a parcelable under "reportData".
            // requireActivity throws when the fragment is detached, and that exception is logged.
            Intent intent = new Intent(requireActivity(), ReportActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("reportData", reportData);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * API to schedule a call back
     *
     * @param customer
     * @param scheduleDate
     */
    private void scheduleConsultation(ReportList.ReportDetail customer, String scheduleDate) {

        // The dialog is shown just before the request is queued and dismissed in either callback.
        // The dismiss runs before the view check, so it happens even if the view is already gone.
        ProgressDialog progressDialog = AppUtils.createProgressDialog(getActivity(), getString(R.string.loading_msg));

        // schedule_date comes from onDateSet in year-month-day form; source is fixed to
        // consumer_app.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppPreferences.getInstance().getUserId(getActivity()));
        params.put("booking_id", customer.getBookingId());
        params.put("schedule_date", scheduleDate);
        params.put("source", "consumer_app");

        GsonPostRequest<ConsultationModel> gsonPostRequest = new GsonPostRequest<>(
                "webv1/web_api/scheduleConsultation",
                ConsultationModel.class,
                new Response.Listener<ConsultationModel>() {
                    @Override
                    public void onResponse(final ConsultationModel response) {
                        try {
                            progressDialog.dismiss();
                            if (getView() == null) {
                                return;
                            }
                            // A null response shows the generic error string and a false status
                            // shows the server message; both stop before the success toast.
                            if (response == null || !response.isStatus()) {
                                AppUtils.showToast(getActivity(), response == null
                                        ? getString(R.string.something_went_wrong) : response.getMessage());
                                return;
                            }
                            AppUtils.showToast(getActivity(), response.getMessage());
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
                params);
        progressDialog.show();
        TortarexApplication.getRequestQueue().add(gsonPostRequest);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months count from 0, so monthOfYear 0 becomes 1 and 11 becomes 12 before
        // formatting.
        int month = monthOfYear + 1;
        try {
            dateBuilder = new StringBuilder();
            // Joins year, month and day with hyphens, passing month and day through
            // AppUtils.twoDigitFormat, to form the schedule_date the API receives.
            dateBuilder.append("")
                    .append(year)
                    .append("-")
                    .append(AppUtils.twoDigitFormat(month))
                    .append("-")
                    .append(AppUtils.twoDigitFormat(dayOfMonth));
            // Any exception from building the date or queuing the request is logged rather than
            // crashing the dialog callback.
            scheduleConsultation(selectedDetail, dateBuilder.toString());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
