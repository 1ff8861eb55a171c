package com.tortarex.main.tortarex.reports.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.reports.models.ReportList;

/**
 * RecyclerView Adapter for displaying a list of customer reports.
 * <p>
 * Each report item contains an inner report list managed through callbacks.
 */
public class CustomerReportAdapter2 extends RecyclerView.Adapter {

    /**
     * One customer; each entry of its order list becomes one row, each with its own inner report
     * list.
     */
    private ReportList.ReportCustomer customer;
    /**
     * CustomerReportCallback declares no methods, so nothing is ever called on this reference.
     */
    private CustomerReportCallback callback;
    /**
     * Passed unchanged to every inner adapter, so clicks on any inner report reach this one
     * listener.
     */
    private final InnerReportAdapter.InnerReportListener listener;
    private final Context context;

    /**
     * Constructs a CustomerReportAdapter instance.
     *
     * @param customer Report list data.
     * @param listener Callback for actions related to inner report items.
     * @param callback Callback for actions related to customer report status.
     */
    public CustomerReportAdapter2(Context context, ReportList.ReportCustomer customer, InnerReportAdapter.InnerReportListener listener, CustomerReportCallback callback) {
        this.customer = customer;
        this.listener = listener;
        this.callback = callback;
        this.context = context;

    }

    @NonNull
    @Override
    public CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.report_item_new_ui, parent, false);
        return new CustomerViewHolder(itemView);
    }

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView innerRecyclerView;
        private MaterialCardView reportCardView;
        private int[] defaultMargins;


        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            innerRecyclerView = itemView.findViewById(R.id.inner_recyler_view);
            reportCardView = itemView.findViewById(R.id.report_card_view);
        }

    }

    public interface CustomerReportCallback {
    }

    /**
     * Sets the customer report data and updates the RecyclerView.
     *
     * @param customer The customer report data.
     */
    public void setCustomer(ReportList.ReportCustomer customer) {
        this.customer = customer;
        // Rebinds every row because the replacement customer's order list may differ entirely.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Returns zero when the customer or its order list is null.
        return customer != null && customer.getOrdersnews() != null ? customer.getOrdersnews().size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCustomerReports((CustomerViewHolder) holder, position);
    }

    /**
     * Binds data to the CustomerViewHolder.
     *
     * @param holder   The ViewHolder instance.
     * @param position The position of the item in the list.
     */
    public void bindCustomerReports(final CustomerViewHolder holder, int position) {
        try {
            // A null order list, order or report detail throws here. The exception is only logged
            // and the row's inner list is cleared and hidden.
            ReportList.ReportDetail reportDetail = customer.getOrdersnews().get(holder.getAbsoluteAdapterPosition()).getReportdetail();

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            holder.innerRecyclerView.setNestedScrollingEnabled(false);
            holder.innerRecyclerView.setLayoutManager(layoutManager);

            if (reportDetail.getReport_details() != null) {
                // A new inner adapter is created on every bind, tied to this order's report
                // detail.
                InnerReportAdapter innerReportAdapter = new InnerReportAdapter(context, reportDetail.getReport_details(), listener, reportDetail);
                holder.innerRecyclerView.setAdapter(innerReportAdapter);
                holder.innerRecyclerView.setVisibility(View.VISIBLE);
                if (holder.defaultMargins != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.reportCardView.getLayoutParams();
                    params.setMargins(holder.defaultMargins[0], holder.defaultMargins[1], holder.defaultMargins[2], holder.defaultMargins[3]);
                    holder.reportCardView.setLayoutParams(params);
                }
            } else {
                holder.innerRecyclerView.setVisibility(View.GONE);

                // Without inner reports the card's margins are zeroed. The cast assumes the card's
                // parent supplies margin layout params.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.reportCardView.getLayoutParams();
                if (holder.defaultMargins == null) {
                    holder.defaultMargins = new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin};
                }
                params.setMargins(0, 0, 0, 0);
                holder.reportCardView.setLayoutParams(params);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
            holder.innerRecyclerView.setAdapter(null);
            holder.innerRecyclerView.setVisibility(View.GONE);
        }
    }

}
