/*
 * Shows subscription bundles in a RecyclerView. Each card shows the name, frequency, a description
 * that toggles its height when tapped, the test count, total duration and one row per included
 * deal. It also shows the struck-through sum of individual deal prices times the count, the
 * savings, the bundle price and a subscribe button that hands the bundle to the listener. The
 * listener doubles as the Context for strings, resources and inflation; it is cast to Context on
 * every bind, so it must be a Context or binding throws ClassCastException. setItems swaps the
 * whole list and rebinds everything.
 */
package com.tortarex.main.tortarex.adpaters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.SubscriptionListModel;
import com.tortarex.main.tortarex.ui.SubscriptionListFragment;

import java.util.List;

public class SubscriptionBundleAdapter extends RecyclerView.Adapter {

    private List items;
    private SubscriptionListFragment.SubscriptionListListener listener;
    /**
     * The toggle uses this value both as the threshold for shrinking and as the line count to
     * animate back to.
     */
    private int collapsedMaxLines = 10;

    public SubscriptionBundleAdapter(List items, SubscriptionListFragment.SubscriptionListListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BundleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_item, parent, false);
        return new BundleViewHolder(view);
    }

    private void expandText(TextView descriptionView, int expandedMaxLines) {
        animateMaxLines(descriptionView, expandedMaxLines);
    }

    private void collapseText(TextView descriptionView) {
        animateToCollapsed(descriptionView);
    }

    /**
     * Does all card formatting. The number parsing and price sums below are not caught here, so a
     * non-numeric field throws out of the bind.
     */
    public void bindItem(final BundleViewHolder holder, final int position) {

        holder.nameView.setText(((SubscriptionListModel.Datum)items.get(position)).getName());
        holder.frequencyView.setText(AppUtils.titleCase(((SubscriptionListModel.Datum)items.get(position)).getFrequencyMessage()));
        holder.descriptionView.setText(((SubscriptionListModel.Datum)items.get(position)).getDesc());
        // Tapping the description toggles its height between 2 lines and collapsedMaxLines
        holder.descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A description at or above collapsedMaxLines animates down to 2 lines; any
                // smaller value animates back up to collapsedMaxLines.
                if (holder.descriptionView.getMaxLines() >= collapsedMaxLines) {
                    expandText(holder.descriptionView, 2);
                } else {
                    collapseText(holder.descriptionView);
                }

            }
        });

        // Price and count arrive as strings and are parsed as ints. Something like "1,200" throws
        // NumberFormatException.
        int selectedPrice = Integer.valueOf(((SubscriptionListModel.Datum)items.get(position)).getPrice());
        int count = Integer.valueOf(((SubscriptionListModel.Datum)items.get(position)).getCount());

        holder.totalCountView.setText(((SubscriptionListModel.Datum) items.get(position)).getCount());

        // Duration is frequency times count: a frequency of "30" and a count of "3" give "90
        // days".
        String totalDuration = (Integer.parseInt(((SubscriptionListModel.Datum) items.get(position)).getFrequency()) * Integer.parseInt(((SubscriptionListModel.Datum) items.get(position)).getCount())) + " days";
        holder.durationView.setText(totalDuration);

        String frequency = ((SubscriptionListModel.Datum)items.get(position)).getFrequency() + " days";
        holder.frequencyExplainView.setText(frequency);

        String totalParameters = ((SubscriptionListModel.Datum)items.get(position)).getTotalParameters() + " " + ((Context)listener).getString(R.string.tests_covered);
        holder.totalParametersView.setText(totalParameters);

        holder.finalPriceView.setText(String.format(((Context) listener).getResources().getString(R.string.rupees_sign_with_amount), String.valueOf(selectedPrice)));
        // A recycled holder still holds the previous bundle's deal rows, so they are cleared
        // before new ones are added.
        holder.dealListLayout.removeAllViews();

        // Sums the individual deal prices, which later give the undiscounted total. Deals priced
        // 300 and 200 give 500.
        int originalPrice = 0;

        if (((SubscriptionListModel.Datum)items.get(position)).getDealDetail() != null) {

            for (int i = 0; i < ((SubscriptionListModel.Datum)items.get(position)).getDealDetail().size(); i++) {

                originalPrice += Integer.valueOf(((SubscriptionListModel.Datum) items.get(position)).getDealDetail().get(i).getPrice());

                // The row is inflated without a parent, so layout params are set here explicitly.
                // setMargins takes pixels, giving 3 px above and below.
                LinearLayout dealItemRow = (LinearLayout) LayoutInflater.from((Context) listener).inflate(R.layout.subscription_parameter_item, null);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParam.setMargins(0, 3, 0, 3);

                dealItemRow.setLayoutParams(layoutParam);
                TextView individualNameView = (TextView) dealItemRow.findViewById(R.id.individual_name);
                TextView individualTests = (TextView) dealItemRow.findViewById(R.id.individual_tests);

                String totalParams = "(" + ((SubscriptionListModel.Datum) items.get(position)).getDealDetail().get(i).getTotalParam() + ")";

                Spannable spannablePackageTitle = new SpannableString(((SubscriptionListModel.Datum) items.get(position)).getDealDetail().get(i).getName());
                // AbsoluteSizeSpan takes pixels, as getTextSize returns them. After the two parts
                // are joined into the name view, the name keeps its own size and the count keeps
                // the tests view's size. The tests view is read only for its size.
                spannablePackageTitle.setSpan(new AbsoluteSizeSpan((int) individualNameView.getTextSize()), 0, ((SubscriptionListModel.Datum) items.get(position)).getDealDetail().get(i).getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                Spannable spannableTests = new SpannableString(totalParams);
                spannableTests.setSpan(new AbsoluteSizeSpan((int) individualTests.getTextSize()), 0, totalParams.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                individualNameView.setText(TextUtils.concat(spannablePackageTitle, "  ", spannableTests));

                holder.dealListLayout.addView(dealItemRow);
            }

        }

        // Strikes through deal total × count; with 500 and a count of 3 this shows 1500.
        holder.totalPriceView.setText(((Context) listener).getResources().getString(R.string.ruppee_icon) + String.valueOf(originalPrice * count));
        holder.totalPriceView.setPaintFlags(holder.totalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        int totalAmount = originalPrice * count;
        // Savings are 1500 − 1200 = 300 for a bundle priced 1200. The result goes negative if the
        // bundle price exceeds the deal total.
        int totalSavings = totalAmount - selectedPrice;

        holder.totalSavingsView.setText(((Context) listener).getResources().getString(R.string.ruppee_icon) + String.valueOf(totalSavings));

        holder.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current adapter position at click time rather than the bound
                // position, so the bundle sent follows the item after list changes.
                listener.onSubscriptionSelected(((SubscriptionListModel.Datum)items.get(holder.getAdapterPosition())));
            }
        });

    }

    private void animateMaxLines(TextView tv, int numLines) {
        // ObjectAnimator drives TextView.setMaxLines through the "maxLines" property name for 200
        // ms, so the height changes in steps of whole lines.
        ObjectAnimator.ofInt(tv, "maxLines", numLines).setDuration(200).start();
    }

    private void animateToCollapsed(TextView tv) {
        ObjectAnimator.ofInt(tv, "maxLines", collapsedMaxLines).setDuration(200).start();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindItem((BundleViewHolder) holder, position);
    }


    /**
     * Header fields are found inside the header layout and body fields inside the body. Savings,
     * final price and subscribe are searched across the whole card.
     */
    public class BundleViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout headerLayout;
        private final LinearLayout bodyLayout;
        private final TextView nameView;
        private final TextView infoView;
        private final TextView descriptionView;
        private final TextView frequencyView;
        private final TextView totalParametersView;
        private final TextView totalCountView;
        private final TextView durationView;
        private final TextView frequencyExplainView;
        private final LinearLayout dealListLayout;
        private final TextView totalPriceView;
        private final TextView totalSavingsView;
        private final TextView finalPriceView;
        private View subscribeButton;

        public BundleViewHolder(View view) {

            super(view);

            this.headerLayout = (LinearLayout) view.findViewById(R.id.header);
            this.bodyLayout = (LinearLayout) view.findViewById(R.id.body);
            this.nameView = headerLayout.findViewById(R.id.bundle_name);
            this.infoView = headerLayout.findViewById(R.id.bundle_info);
            this.descriptionView = headerLayout.findViewById(R.id.bundle_desc);
            this.frequencyView = headerLayout.findViewById(R.id.bundle_frequency);

            this.totalParametersView = bodyLayout.findViewById(R.id.total_parameters);
            this.totalCountView = bodyLayout.findViewById(R.id.total_count);
            this.durationView = bodyLayout.findViewById(R.id.total_duration);
            this.frequencyExplainView = bodyLayout.findViewById(R.id.bundle_frequency_explain);
            this.dealListLayout = bodyLayout.findViewById(R.id.deal_list);
            this.totalPriceView = bodyLayout.findViewById(R.id.total_price);
            this.totalSavingsView = view.findViewById(R.id.total_savings);
            this.finalPriceView = view.findViewById(R.id.final_price);
            this.subscribeButton = view.findViewById(R.id.subscribe);
        }
    }

}
