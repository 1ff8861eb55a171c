/*
 * Binds the reports of one booking into a vertical list, each row showing an order id and received
 * date and offering report view, smart report and details actions. Each row's item is looked up by
 * the holder's absolute adapter position and cast to ReportList.InnerReportDetails. The
 * booking-level ReportList.ReportDetail given at construction is shared by every row and passed to
 * each InnerReportListener callback. For the details actions, bindReportItem merges booking fields
 * and row fields into a CustomerReportResponse.ReportData. The download, smart report and details
 * buttons first post a lead request tagged with an action-specific utm id and then call the
 * listener, with failures logged through AppUtils.logException rather than thrown.
 */
package com.tortarex.main.tortarex.reports.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.AppLeadRequest;
import com.tortarex.main.tortarex.models.ChatText;
import com.tortarex.main.tortarex.models.CustomerReportResponse;
import com.tortarex.main.tortarex.reports.models.ReportList;
import com.tortarex.main.tortarex.utils.GsonTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * RecyclerView adapter for the reports of a single booking, shown inside a customer's report card.
 * Each item offers the report view, the smart report and the report details.
 */
public class InnerReportAdapter extends RecyclerView.Adapter {

    /**
     * Used to read AppPreferences, resolve string resources and show Toasts.
     */
    private final Context context;
    /**
     * Raw list held by reference; getItemCount reads its size, and each bind and click casts the
     * element at the holder's position to InnerReportDetails.
     */
    private ArrayList reports;
    private final InnerReportListener listener;
    /**
     * Booking-level detail shared by every row. When it is null, no ReportData is built, and both
     * the details button and the card show a "Some Details are Missing" toast instead of calling
     * the listener.
     */
    private ReportList.ReportDetail reportDetail;
    /**
     * Rebuilt on each bind that has a reportDetail, so it holds whichever row was bound last; each
     * row's listeners use the copy taken into itemReportData at their own bind.
     */
    private CustomerReportResponse.ReportData reportData;


    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");

    /**
     * Constructor for InnerReportAdapter.
     *
     * @param listener      Listener for report item actions.
     * @param reports       List of reports.
     * @param reportDetails Detailed report data.
     */
    public InnerReportAdapter(Context context,ArrayList reports, InnerReportListener listener, ReportList.ReportDetail reportDetails) {
        this.reports = reports;
        this.listener = listener;
        this.context = context;
        this.reportDetail = reportDetails;
    }

    @NonNull
    @Override
    public InnerReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still gives the row layout params suited to that parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_item_inner_layout_new_ui, parent, false);
        return new InnerReportViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and bindReportItem never reads from it.
        return reports != null && reports.size() != 0 ? reports.size() : 0;
    }

    /**
     * Builds the lead from the user id, city id, current location name and gclid stored in
     * AppPreferences, plus the utmId naming the action clicked, and hands it to
     * FreeTextRepository.saveLead. Any exception is logged and swallowed, so the click handlers
     * that call this always go on to their listener call.
     */
    private void sendLeadRequest(String utmId) {
        try {
            AppLeadRequest appLeadRequest = new AppLeadRequest();
            appLeadRequest.setUser_id(AppPreferences.getInstance().getUserId(context));
            appLeadRequest.setCity_id(AppPreferences.getInstance().getCity(context));
            appLeadRequest.setLead_city_name(AppPreferences.getInstance().getCurrentLocationName(context));
            appLeadRequest.setUtm_id(utmId);
            appLeadRequest.setGclid(AppPreferences.getInstance().getGclId(context));
            ApiPostRequest apiPostRequest = new ApiPostRequest(appLeadRequest);
            FreeTextRepository.INSTANCE.saveLead("", apiPostRequest);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Binds data to the InnerReportViewHolder.
     *
     * @param holder   The ViewHolder instance.
     * @param position The position in the list.
     */
    public void bindReportItem(final InnerReportViewHolder holder, int position) {
        // Only NullPointerException is caught here; a null anywhere below is logged and leaves the
        // rest of the row as the recycled view last showed it.
        try {
            // Uses the holder's absolute adapter position rather than the position argument. The
            // click handlers repeat this lookup at click time, so they read whichever item the row
            // shows at that moment.
            ReportList.InnerReportDetails mReportInfo = (ReportList.InnerReportDetails) reports.get(holder.getAbsoluteAdapterPosition());

            holder.bookingIdText.setText(" " + mReportInfo.getOrder_id());

            // Date failures are kept in their own try, so a bad date still lets the status, smart
            // report and click setup below run.
            try {
                if (mReportInfo.getAdded_date() != null) {
                    // Shown as stored, after a leading space, without reformatting through
                    // dateFormat.
                    holder.receivedDate.setText(" " + mReportInfo.getAdded_date());
                } else {
                    holder.receivedDate.setText(context.getString(R.string.not_available));
                }
            } catch (Exception e) {
                holder.receivedDate.setText(context.getString(R.string.not_available));
                AppUtils.logException(e);
            }

            // Stays false unless the status check below succeeds with "1".
            boolean isSmartReport = false;

            // A null digital status throws here and is treated as not digital, so the smart report
            // button and AI layout are hidden and the remaining listeners are still set.
            try {
                // Compared ignoring case, so "1" is the only value that marks a digital report;
                // any other string, such as "0", hides both smart report views. For a digital
                // report, the AI layout's visibility is decided later by the chat display
                // preference.
                if (mReportInfo.getIsdigitalstatus().equalsIgnoreCase("1")) {
                    holder.smartReportButton.setVisibility(View.VISIBLE);
                    isSmartReport = true;
                } else {
                    holder.smartReportButton.setVisibility(View.GONE);
                    holder.aiLayout.setVisibility(View.GONE);
                }
            } catch (NullPointerException e) {
                AppUtils.logException(e);
                holder.smartReportButton.setVisibility(View.GONE);
                holder.aiLayout.setVisibility(View.GONE);
            }


            // The smart report actions are only wired up for digital reports
            if (isSmartReport) {
                try {
                    // The AI layout is shown only when this preference equals "true" ignoring
                    // case; null, empty or any other value hides it.
                    String chatDisplay = AppPreferences.getInstance().getChatDisplay(context);
                    try {
                        if (chatDisplay != null && !TextUtils.isEmpty(chatDisplay) && chatDisplay.equalsIgnoreCase("true")) {
                            String chatTextData = AppPreferences.getInstance().getChatText(context);
                            // Parses the stored chat text JSON into ChatText. A
                            // JsonSyntaxException is caught just below, which skips the visibility
                            // change but still lets the click listeners be set.
                            ChatText chatText = new Gson().fromJson(chatTextData, GsonTypes.Companion.getTypeChatText());
                            if (chatText != null) {
                                // When gpt_home is null or empty, the text view keeps whatever it
                                // showed before.
                                if (chatText.getGpt_home() != null && !TextUtils.isEmpty(chatText.getGpt_home()))
                                    holder.chatHomeText.setText(chatText.getGpt_home());
                            }
                            holder.aiLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.aiLayout.setVisibility(View.GONE);
                        }
                    } catch (JsonSyntaxException e) {
                        AppUtils.logException(e);

                    }

                    // Tapping the AI layout opens the smart report without posting a lead request,
                    // unlike the smart report button.
                    holder.aiLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onSmartReportClick(reportDetail, holder.getAbsoluteAdapterPosition(), (ReportList.InnerReportDetails) reports.get(holder.getAbsoluteAdapterPosition()));
                        }
                    });

                    // The lead request and the listener call are in separate try blocks, so a
                    // failed lead still lets the smart report open.
                    holder.smartReportButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                sendLeadRequest("app_smart_report_view");
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                            try {
                                listener.onSmartReportClick(reportDetail, holder.getAbsoluteAdapterPosition(), (ReportList.InnerReportDetails) reports.get(holder.getAbsoluteAdapterPosition()));
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    holder.aiLayout.setVisibility(View.GONE);
                    AppUtils.logException(e);
                }
            }
            try {
                // The download button is wired for every row, digital or not. It posts the recent
                // report lead and then calls onRecentReportView with the shared detail and this
                // row's item.
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            sendLeadRequest("app_recent_report_view");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            listener.onRecentReportView(reportDetail, holder.getAdapterPosition(), (ReportList.InnerReportDetails) reports.get(holder.getAbsoluteAdapterPosition()));
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
                // Merges booking-level fields from reportDetail (name, customer id, age, booking
                // ids, price, billing contact, archive flag) with row-level fields from
                // mReportInfo (created date, report id, display name, health score). Without a
                // reportDetail, reportData keeps its earlier value and the details actions show a
                // toast instead.
                if (reportDetail != null) {
                    reportData = new CustomerReportResponse.ReportData();
                    reportData.setCustomerName(reportDetail.getCustomer_name());
                    reportData.setCustomerId(reportDetail.getCustomerId());
                    reportData.setAddedDate(mReportInfo.getCreatedAt());
                    reportData.setCustomerAge(reportDetail.getCustomerAge());
                    reportData.setReportId(mReportInfo.getReport_id());
                    reportData.setPackageName(mReportInfo.getDisplayName());
                    // Stored as a string; RecentReportAdapter later reads lifeStyleScore with
                    // Integer.parseInt to decide whether to show it.
                    reportData.setLifeStyleScore(String.valueOf(mReportInfo.getHealthScore()));
                    reportData.setBookingId(reportDetail.getBookingId());
                    reportData.setEncryted_booking_id(reportDetail.getEncryted_booking_id());
                    reportData.setTortarexPrice(reportDetail.getTortarexPrice());
                    reportData.setBillingCustomerEmail(reportDetail.getBillingCustomerEmail());
                    reportData.setBillingCustomerMobile(reportDetail.getBillingCustomerMobile());
                    reportData.setArchiveBooking(reportDetail.isArchiveBooking());

                }
                // Captured in a final local so each row's listeners keep the ReportData built for
                // that row, even after another row's bind replaces the reportData field.
                final CustomerReportResponse.ReportData itemReportData = reportData;

                // Posts the details lead first, then either calls onViewDetails with this row's
                // ReportData or shows a toast when the booking detail is null.
                holder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            sendLeadRequest("app_report_details_screen");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            if (reportDetail != null) {
                                listener.onViewDetails(itemReportData, holder.getAbsoluteAdapterPosition());
                            } else {
                                Toast.makeText(context, "Some Details are Missing", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                });

                // The whole card opens the same details as the button but posts no lead request.
                holder.reportCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReportInfo != null && reportDetail != null) {
                            listener.onViewDetails(itemReportData, holder.getAbsoluteAdapterPosition());

                        } else {
                            Toast.makeText(context, "Some Details are Missing", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (NullPointerException e) {
                AppUtils.logException(e);
            }
        } catch (NullPointerException e) {
            AppUtils.logException(e);
        }

    }

    /**
     * ViewHolder class for inner report items.
     */
    static class InnerReportViewHolder extends RecyclerView.ViewHolder {
        private  MaterialButton downloadButton;
        public LinearLayout aiLayout;
        private  MaterialButton smartReportButton;
        private  LinearLayout reportCard;
        private final TextView receivedDate;
        private final TextView chatHomeText;
        private final TextView bookingIdText;
        private  MaterialButton detailButton;

        /**
         * ViewHolder constructor.
         *
         * @param itemView The item view.
         */
        private InnerReportViewHolder(final View itemView) {
            super(itemView);
            // An id missing from report_item_inner_layout_new_ui leaves its field null, and its
            // first use in bindReportItem throws a NullPointerException that is caught and logged.
            reportCard = itemView.findViewById(R.id.report_linear_card);
            receivedDate = itemView.findViewById(R.id.report_received_date);
            downloadButton = itemView.findViewById(R.id.download);
            aiLayout = itemView.findViewById(R.id.ai_layout);
            smartReportButton = itemView.findViewById(R.id.smartReport);
            chatHomeText = itemView.findViewById(R.id.chat_home_text);
            bookingIdText = itemView.findViewById(R.id.booking_id);
            detailButton = itemView.findViewById(R.id.report_detail_btn);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates InnerReportViewHolder, so every holder passed here
        // has that type.
        bindReportItem((InnerReportViewHolder) holder, position);
    }

    /**
     * Interface to handle report item actions.
     */
    public interface InnerReportListener {
        /**
         * Called by the details button and the card, only when reportDetail is non-null, with the
         * ReportData built for that row.
         */
        void onViewDetails(CustomerReportResponse.ReportData reportData, int pos);

        /**
         * Called by the download button after its lead request.
         */
        void onRecentReportView(ReportList.ReportDetail reportDetail, int pos, ReportList.InnerReportDetails reportInfo);

        /**
         * Called by the smart report button and the AI layout, both of which are set only for rows
         * whose digital status is "1".
         */
        void onSmartReportClick(ReportList.ReportDetail reportDetail, int pos, ReportList.InnerReportDetails reportInfo);

    }

}
