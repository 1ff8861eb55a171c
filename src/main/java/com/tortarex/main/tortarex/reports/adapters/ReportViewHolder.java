/*
 * Caches the views of one report card row so a RecyclerView adapter can bind a report into them
 * without repeated lookups. The constructor resolves every reference once from the inflated item
 * view. After that, the public fields are read and filled by whatever code binds the row.
 */
package com.tortarex.main.tortarex.reports.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

/**
 * Holds direct references into one item layout. A lookup whose id is absent from that layout
 * leaves its field null, so binding code that uses that field would throw.
 */
public class ReportViewHolder extends RecyclerView.ViewHolder {

    public final TextView memberName;
    public final TextView relation;
    public final TextView myProgress;
    public LinearLayout healthLayout;
    public final TextView testName;
    public final TextView receivedDate;
    public final TextView bookingId;
    public LinearLayout downloadButton;
    public final ImageView shareButton;
    public LinearLayout smartReportLayout;
    public final TextView smartReportText;
    public final TextView dealTypeCategory;
    public MaterialCardView reportCard;
    public LinearLayout aiLayout;
    public final TextView chatHomeText;
    public LinearLayout repeatLayout;

    public ReportViewHolder(View itemView) {
        // Passes the row root to RecyclerView, which keeps it as this holder's itemView; each
        // lookup below searches only inside that root.
        super(itemView);
        reportCard = itemView.findViewById(R.id.report_card_home);
        memberName = itemView.findViewById(R.id.member_name);
        relation = itemView.findViewById(R.id.relation);
        myProgress = itemView.findViewById(R.id.my_progress);
        healthLayout = itemView.findViewById(R.id.health_layout);
        testName = itemView.findViewById(R.id.test_name);
        receivedDate = itemView.findViewById(R.id.report_received_date);
        bookingId = itemView.findViewById(R.id.booking_id);
        downloadButton = itemView.findViewById(R.id.download);
        shareButton = itemView.findViewById(R.id.share_report);
        smartReportLayout = itemView.findViewById(R.id.smartReport);
        smartReportText = itemView.findViewById(R.id.smartReportTxt);
        dealTypeCategory = itemView.findViewById(R.id.deal_type_category);
        aiLayout = itemView.findViewById(R.id.ai_layout);
        chatHomeText = itemView.findViewById(R.id.chat_home_text);
        repeatLayout = itemView.findViewById(R.id.repeat_layout);
    }
}
