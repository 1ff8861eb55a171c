/*
 * Shows a flat list of CustomerReportResponse.ReportData rows, each with member name and relation,
 * a category label, a repeat-booking shortcut, a health score, package name, received date,
 * booking id and smart report controls. bindRecentReport fills each group of views in its own try
 * block, so a failure in one group is logged and later groups still bind. Click listeners capture
 * the row's ReportData and pass it to a RecentReportListener. The download button, smart report
 * layout and card also post a lead request and record a screen event first; share records only the
 * event, and the AI layout calls the listener directly.
 */
package com.tortarex.main.tortarex.reports.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.tortarex.main.tortarex.AppPreferences;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.home.models.AppLeadRequest;
import com.tortarex.main.tortarex.models.ChatText;
import com.tortarex.main.tortarex.models.CustomerReportResponse;
import com.tortarex.main.tortarex.ui.SelectMemberActivity;
import com.tortarex.main.tortarex.utils.GsonTypes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for displaying recent reports in a RecyclerView.
 */
public class RecentReportAdapter extends RecyclerView.Adapter {

    /**
     * Used for preferences, colors, strings, screen events and starting SelectMemberActivity.
     */
    private final Context context;
    /**
     * Raw list held by reference; each bind casts the element at the given position to
     * CustomerReportResponse.ReportData.
     */
    private final List reports;
    /**
     * Receives every report action except repeat booking, which starts SelectMemberActivity
     * directly.
     */
    private final RecentReportListener listener;

    /**
     * Formats the parsed added date as two-digit day, abbreviated month name and four-digit year
     * in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");

    public RecentReportAdapter(Context context, List<CustomerReportResponse.ReportData> reports, RecentReportListener listener) {
        this.reports = reports;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, since RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_item, parent, false);
        return new ReportViewHolder(itemView);
    }

    /**
     * Same lead request as in InnerReportAdapter: user id, city id, location name and gclid from
     * AppPreferences, plus the action's utmId, sent through FreeTextRepository.saveLead. Any
     * failure is logged and never reaches the click handler.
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
     * Views are looked up once per inflated row. An id absent from report_item leaves its field
     * null, and the first use in bindRecentReport throws.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        private final TextView memberName;
        private final TextView testName;
        private final TextView relation;
        private final TextView dealTypeCategory;
        private final TextView receivedDate;
        private final TextView bookingId;
        private final TextView myProgress;
        private final TextView chatHomeText;
        private final TextView smartReportText;
        private final LinearLayout aiLayout;
        private final LinearLayout smartReportLayout;
        private final LinearLayout healthLayout;
        private final LinearLayout reportCard;
        private final LinearLayout repeatLayout;
        private final MaterialButton downloadButton;
        private final ImageView shareButton;

        public ReportViewHolder(View itemView) {
            super(itemView);
            memberName = itemView.findViewById(R.id.member_name);
            relation = itemView.findViewById(R.id.member_relation);
            receivedDate = itemView.findViewById(R.id.report_received_date);
            downloadButton = itemView.findViewById(R.id.view_report);
            shareButton = itemView.findViewById(R.id.share);
            chatHomeText = itemView.findViewById(R.id.chat_home_text);
            dealTypeCategory = itemView.findViewById(R.id.deal_type_category);
            aiLayout = itemView.findViewById(R.id.ai_layout);
            smartReportLayout = itemView.findViewById(R.id.smart_report_layout);
            bookingId = itemView.findViewById(R.id.booking_id);
            reportCard = itemView.findViewById(R.id.report_card);
            testName = itemView.findViewById(R.id.report_test_name);
            myProgress = itemView.findViewById(R.id.circular_progress);
            healthLayout = itemView.findViewById(R.id.risk_layout);
            repeatLayout = itemView.findViewById(R.id.repeat_layout);
            smartReportText = itemView.findViewById(R.id.smart_report_text);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ReportViewHolder, so every holder here has that type.
        bindRecentReport((ReportViewHolder) holder, position);
    }

    /**
     * The item is read once from the position argument, and every click handler captures that same
     * ReportData, so a click reports the item the row was bound with.
     */
    public void bindRecentReport(final ReportViewHolder holder, int position) {
        try {
            CustomerReportResponse.ReportData recentReport = (CustomerReportResponse.ReportData) reports.get(position);

            // The name is title-cased and followed by ", " so the relation reads after it; a
            // relation of "Mother" appears as "(Mother)".
            String memberName = AppUtils.titleCase(recentReport.getCustomerName());
            holder.memberName.setText(String.format("%s, ", memberName));

            if (!TextUtils.isEmpty(recentReport.getRelationshipStatus())) {
                holder.relation.setText(String.format("(%s)", recentReport.getRelationshipStatus()));
            } else {
                // Cleared rather than hidden, so a recycled row does not keep the previous
                // member's relation.
                holder.relation.setText("");
            }

            try {
                // A null category throws on trim and is caught, leaving the label hidden.
                // "pathology" and "genetic" get their own backgrounds, and every other category
                // gets the ECG background.
                holder.dealTypeCategory.setVisibility(View.GONE);
                // Because the value is trimmed first, a category made only of spaces leaves the
                // label hidden; the shown text is title-cased from the untrimmed value.
                if (!TextUtils.isEmpty(recentReport.getDeal_type_category().trim())) {
                    String caseTitle = AppUtils.titleCase(recentReport.getDeal_type_category());
                    holder.dealTypeCategory.setText(caseTitle);
                    holder.dealTypeCategory.setVisibility(View.VISIBLE);
                    if (recentReport.getDeal_type_category().equalsIgnoreCase("pathology")) {
                        holder.dealTypeCategory.setBackgroundResource(R.drawable.deal_pathlogy_bakground);
                    } else if (recentReport.getDeal_type_category().equalsIgnoreCase("genetic")) {
                        holder.dealTypeCategory.setBackgroundResource(R.drawable.deal_genetic_bakground);
                    } else {
                        holder.dealTypeCategory.setBackgroundResource(R.drawable.deal_ecg_bakground);
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                // This flag only sets visibility; the click listener below is attached to every
                // row.
                if (recentReport.isRepeatStatus()) {
                    holder.repeatLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.repeatLayout.setVisibility(View.GONE);
                }
                holder.repeatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Does nothing when the repeat test id is null or empty, so a visible
                            // repeat layout without an id ignores taps.
                            if (recentReport.getRepeatTestId() != null && !TextUtils.isEmpty(recentReport.getRepeatTestId())) {

                                // Opens member selection for the repeated package with is_cghs
                                // always false; the screen event is recorded only after the
                                // activity is started.
                                Intent intent = new Intent(context, SelectMemberActivity.class);
                                intent.putExtra("selected_package_id", recentReport.getRepeatTestId());
                                intent.putExtra("is_cghs", false);
                                context.startActivity(intent);
                                AppUtils.trackScreenEvent(context, "user clicked on repeat booking from latest report", "repeat_booking", "HomePage");
                            }
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                    }
                });
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            try {
                String healthScore = recentReport.getLifeStyleScore();
                // Empty and "0" both hide the score, so "72" shows as "72%" while "0" shows
                // nothing. A non-numeric value throws NumberFormatException, which is caught below
                // with healthLayout left as it was.
                if (!TextUtils.isEmpty(healthScore) && Integer.parseInt(healthScore) != 0) {
                    int textColor = ContextCompat.getColor(context, R.color.v2_pink_health_score);
                    holder.myProgress.setTextColor(textColor);
                    holder.myProgress.setText(String.format("%s%%", healthScore));
                    holder.healthLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.healthLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            // A NullPointerException anywhere in this block is logged and skips the rest of the
            // block; the download, share and card listeners are still set.
            try {
                holder.testName.setText(recentReport.getPackageName());
                // When AppUtils.parseDateTime returns null, the not_available string is shown
                // instead of a date.
                Date date = AppUtils.parseDateTime(recentReport.getAddedDate());
                if (date != null) {
                    holder.receivedDate.setText(" " + dateFormat.format(date));
                } else {
                    holder.receivedDate.setText(context.getString(R.string.not_available));
                }
                if (recentReport.getAddedDate() != null && !TextUtils.isEmpty(recentReport.getAddedDate())) {
                }
                holder.bookingId.setText(" " + recentReport.getBookingId());
                boolean isSmartReport = true;
                // Non-digital rows hide the AI layout and set the smart report layout to
                // INVISIBLE, which keeps its space in the row, unlike GONE.
                if (!recentReport.getDigitalStatus()) {
                    isSmartReport = false;
                    holder.aiLayout.setVisibility(View.GONE);
                    holder.smartReportLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.smartReportLayout.setVisibility(View.VISIBLE);
                }

                // Smart report and video report state only apply to digital reports
                if (isSmartReport) {
                    try {
                        String chatDisplay = AppPreferences.getInstance().getChatDisplay(context);
                        // The AI layout shows only when the chat display preference is "true"
                        // ignoring case. Its prompt text comes from the stored ChatText JSON and
                        // stays unchanged when gpt_home is null or empty.
                        if (chatDisplay != null && !TextUtils.isEmpty(chatDisplay) && chatDisplay.equalsIgnoreCase("true")) {
                            String chatTextData = AppPreferences.getInstance().getChatText(context);
                            Gson gson = new Gson();
                            ChatText chatText = gson.fromJson(chatTextData, GsonTypes.Companion.getTypeChatText());
                            if (chatText != null) {
                                if (chatText.getGpt_home() != null && !TextUtils.isEmpty(chatText.getGpt_home()))
                                    holder.chatHomeText.setText(chatText.getGpt_home());
                            }
                            holder.aiLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.aiLayout.setVisibility(View.GONE);
                        }
                        // Calls the listener directly, with no lead request or screen event.
                        holder.aiLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onSmartReportClick(recentReport);
                            }
                        });
                        // The lead request and the screen event each sit in their own try, so
                        // either can fail and the smart report still opens.
                        holder.smartReportLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    sendLeadRequest("app_smart_report_view");
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                try {
                                    AppUtils.trackScreenEvent(context, "User tap on the smart report on recent report section", "n_home_recent_report_smart_report", "HomePage");
                                } catch (Exception e) {
                                    AppUtils.logException(e);
                                }
                                listener.onSmartReportClick(recentReport);
                            }
                        });
                    } catch (Exception e) {
                        holder.aiLayout.setVisibility(View.GONE);
                        AppUtils.logException(e);
                    }


                    try {
                        // With a video status present, the text shows only when non-empty, and its
                        // color is red for "1" and "3" and green for "2"; any other status keeps
                        // the color the view already had. A null status hides the text.
                        if (recentReport.getVideoReportStatus() != null) {
                            if (recentReport.getVideoReportText() != null && !recentReport.getVideoReportText().isEmpty()) {
                                holder.smartReportText.setText(recentReport.getVideoReportText());
                                holder.smartReportText.setVisibility(View.VISIBLE);
                            } else {
                                holder.smartReportText.setVisibility(View.GONE);
                            }
                            if (recentReport.getVideoReportStatus().equalsIgnoreCase("1")) {
                                holder.smartReportText.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                            } else if (recentReport.getVideoReportStatus().equalsIgnoreCase("2")) {
                                holder.smartReportText.setTextColor(ContextCompat.getColor(context, R.color.green));
                            } else if (recentReport.getVideoReportStatus().equalsIgnoreCase("3")) {
                                holder.smartReportText.setTextColor(ContextCompat.getColor(context, R.color.red_color));
                            }
                        } else {
                            holder.smartReportText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }

            } catch (NullPointerException e) {
                AppUtils.logException(e);
            }
            try {
                // These listeners are set for every row, digital or not.
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Posts the recent report lead and records a screen event, each
                            // guarded, before handing the row to onViewReportClick.
                            sendLeadRequest("app_recent_report_view");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            AppUtils.trackScreenEvent(context, "User tap on the view report on recent report section", "n_home_recent_report_view_report", "HomePage");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        listener.onViewReportClick(recentReport);
                    }
                });

                // Share records only a screen event; no lead request is posted.
                holder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AppUtils.trackScreenEvent(context, "User tap on the share icon on recent report section", "n_home_recent_report_share", "HomePage");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        listener.onShareClick(recentReport);
                    }
                });

                // The card posts the details lead and a screen event, then calls onDetailsClick.
                holder.reportCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            sendLeadRequest("app_report_details_screen");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        try {
                            AppUtils.trackScreenEvent(context, "User tap on the details button on recent report section", "n_home_recent_report_details", "HomePage");
                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }
                        listener.onDetailsClick(recentReport);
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
     * Listener interface for handling recent report actions.
     */
    public interface RecentReportListener {

        /**
         * Called when the "View Report" button is clicked.
         *
         * @param reportData The report data associated with the clicked report.
         */
        void onViewReportClick(CustomerReportResponse.ReportData reportData);

        /**
         * Called when the "Share" button is clicked.
         *
         * @param reportDetail The report data associated with the clicked report.
         */
        void onShareClick(CustomerReportResponse.ReportData reportDetail);

        /**
         * Called when the "Details" button is clicked.
         *
         * @param reportDetail The report data associated with the clicked report.
         */
        void onDetailsClick(CustomerReportResponse.ReportData reportDetail);
        /**
         * Called from the AI layout and the smart report layout, which are set only for rows whose
         * digital status is true.
         */
        void onSmartReportClick(CustomerReportResponse.ReportData reportDetail);

    }


}
