/*
 * Binds a list of subscription records into RecyclerView cards. Each card shows the customer and
 * subscription ids, the bundle, its status and frequency, a row for each included deal built at
 * bind time, the count of tests left, and a summary for each past order. The listener does two
 * jobs: it receives taps and it is cast to Context for inflating views, reading strings and
 * reading colours. setSubscriptions swaps in a new list and redraws everything, and getItemCount
 * reads that same list.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.SubscribedOrdersModel;
import com.tortarex.main.tortarex.ui.SubscribedOrdersFragment;

import java.util.List;

public class SubscribedOrdersAdapter extends RecyclerView.Adapter {

    /**
     * Stores whatever list reference it is given; the caller's later edits show only after a
     * notify call.
     */
    private List<SubscribedOrdersModel.Datum> subscriptions;
    /**
     * Cast to Context throughout binding, so it must also be a Context; otherwise the cast fails,
     * the error is logged and the card stays unbound.
     */
    private SubscribedOrdersFragment.SubscribedOrdersFragListener listener;

    public SubscribedOrdersAdapter(List<SubscribedOrdersModel.Datum> subscriptions, SubscribedOrdersFragment.SubscribedOrdersFragListener listener) {
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws all rows; a null list makes getItemCount throw.
     */
    public void setSubscriptions(List<SubscribedOrdersModel.Datum> subscriptions) {
        this.subscriptions = subscriptions;
        notifyDataSetChanged();
    }

    /**
     * There is only one row type, so the type argument is ignored.
     */
    @Override
    public SubscribedOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subscribed_order_item, viewGroup, false);
        return new SubscribedOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSubscription((SubscribedOrderViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list, since size() is called on it directly.
        return subscriptions.size();
    }


    /**
     * Reads the item through getAdapterPosition rather than the position argument. Everything sits
     * in a single try, so a null or malformed field stops the binding at that point, and the views
     * after it keep the recycled card's content.
     */
    public void bindSubscription(SubscribedOrderViewHolder viewHolder, final int position) {
        try {
            viewHolder.getCustomerNameView().setText(AppUtils.toLowerCaseWords(subscriptions.get(viewHolder.getAdapterPosition()).getCustomerName()));
            viewHolder.getUserSubscriptionView().setText(subscriptions.get(viewHolder.getAdapterPosition()).getUnique_subs_id());
            viewHolder.getBundleNameView().setText(subscriptions.get(viewHolder.getAdapterPosition()).getName());
            viewHolder.getSubscriptionDateView().setText(AppUtils.formatDateTimeDefault(subscriptions.get(viewHolder.getAdapterPosition()).getSubscriptionDate()));
            // Only the string "1" counts as active and gets colorPrimary. Any other value shows
            // Cancelled in red, and a null status throws into the catch.
            if (subscriptions.get(viewHolder.getAdapterPosition()).getCustomerSubscriptionStatus().equalsIgnoreCase("1")) {
                viewHolder.getSubscriptionStatusView().setText("Active");
                viewHolder.getSubscriptionStatusView().setTextColor(ContextCompat.getColor((Context) listener, R.color.colorPrimary));
            } else {
                viewHolder.getSubscriptionStatusView().setText("Cancelled");
                viewHolder.getSubscriptionStatusView().setTextColor(ContextCompat.getColor((Context) listener, R.color.text_highlight_red));
            }
            viewHolder.getBundleFrequencyView().setText(AppUtils.titleCase(subscriptions.get(viewHolder.getAdapterPosition()).getFrequencyMessage()));
            // For example, 12 total parameters gives "(12 " plus the tests_covered string plus
            // ")".
            String paramText = "(" + subscriptions.get(viewHolder.getAdapterPosition()).getTotalParameters() + " " + ((Context) listener).getString(R.string.tests_covered) + ")";
            viewHolder.getParamsView().setText(paramText);


            // Cleared first because holders are recycled; without this, deal rows from an earlier
            // subscription would pile up under this one.
            viewHolder.getDealList().removeAllViews();
            if (subscriptions.get(viewHolder.getAdapterPosition()).getDealDetail() != null) {
                for (int i = 0; i < subscriptions.get(viewHolder.getAdapterPosition()).getDealDetail().size(); i++) {
                    // the price is parsed only as a check; a malformed value ends the binding
                    Integer.valueOf(subscriptions.get(viewHolder.getAdapterPosition()).getDealDetail().get(i).getPrice()).intValue();
                    // Inflated with no parent, so layout params are set by hand; the 3 px top and
                    // bottom margins are in pixels.
                    LinearLayout dealItemView = (LinearLayout) LayoutInflater.from((Context) listener).inflate(R.layout.subscription_parameter_item, null);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 3, 0, 3);
                    dealItemView.setLayoutParams(params);

                    TextView indiName = (TextView) dealItemView.findViewById(R.id.individual_name);
                    TextView indiTest = (TextView) dealItemView.findViewById(R.id.individual_tests);
                    View indiPrice = dealItemView.findViewById(R.id.individual_price);
                    // The price view is hidden on every deal row, and only the name view gets
                    // text.
                    indiPrice.setVisibility(View.GONE);
                    String paramCount = "(" + subscriptions.get(viewHolder.getAdapterPosition()).getDealDetail().get(i).getTotalParam() + ")";
                    // The name is sized to the name view's own text size, and the count is sized
                    // to the tests view's text size. The tests view only supplies that size, so
                    // both parts share one line in the name view.
                    SpannableString ss1 = new SpannableString(subscriptions.get(position).getDealDetail().get(i).getName());
                    ss1.setSpan(new AbsoluteSizeSpan((int) indiName.getTextSize()), 0, subscriptions.get(position).getDealDetail().get(i).getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    SpannableString ss2 = new SpannableString(paramCount);
                    ss2.setSpan(new AbsoluteSizeSpan((int) indiTest.getTextSize()), 0, paramCount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // For example, a deal named "Lipid" with 8 parameters reads "Lipid  (8)", with
                    // two spaces between.
                    CharSequence displayDetail = TextUtils.concat(ss1, "  ", ss2);

                    indiName.setText(displayDetail);
                    viewHolder.getDealList().addView(dealItemView);
                }
            }


            viewHolder.getCountLeftView().setText(String.valueOf(subscriptions.get(viewHolder.getAdapterPosition()).getTestsCountLeft()));
            // The booking button needs at least one test left and status "1". For example, an
            // active subscription with 0 tests left hides it. The subscribe view is hidden in both
            // branches.
            if (subscriptions.get(viewHolder.getAdapterPosition()).getTestsCountLeft() > 0 && subscriptions.get(viewHolder.getAdapterPosition()).getCustomerSubscriptionStatus().equalsIgnoreCase("1")) {
                viewHolder.getCreateBookingView().setVisibility(View.VISIBLE);
                viewHolder.getSubscribeView().setVisibility(View.GONE);

                // The item is looked up again at click time, so a tap after the list shifts still
                // uses the holder's current item.
                viewHolder.getCreateBookingView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSubscriptionSelected(subscriptions.get(viewHolder.getAdapterPosition()));
                    }
                });

            } else {
                viewHolder.getCreateBookingView().setVisibility(View.GONE);
                viewHolder.getSubscribeView().setVisibility(View.GONE);
            }

            // Shown only when there is at least one order detail. The container is cleared before
            // refilling so that a recycled card does not repeat the order rows of an earlier
            // subscription.
            if (subscriptions.get(viewHolder.getAdapterPosition()).getSubscriptionOrderDetails() != null && !subscriptions.get(viewHolder.getAdapterPosition()).getSubscriptionOrderDetails().isEmpty()) {
                viewHolder.getContainer().setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from((Context) listener);
                viewHolder.getContainer().removeAllViews();
                for (SubscribedOrdersModel.SubscriptionOrderDetail orderDetail : subscriptions.get(viewHolder.getAdapterPosition()).getSubscriptionOrderDetails()) {
                    // Inflated with no parent, so the 13 px vertical margins set below decide its
                    // spacing.
                    LinearLayout summaryView = (LinearLayout) inflater.inflate(R.layout.booking_summary, null);
                    ((TextView) summaryView.findViewById(R.id.txv_booking_date)).setText(AppUtils.formatDateTimeDefault(orderDetail.getOrderDate()));
                    ((TextView) summaryView.findViewById(R.id.txv_booking_id)).setText(orderDetail.getOrderId());
                    ((TextView) summaryView.findViewById(R.id.txv_booking_status)).setText(AppUtils.toLowerCaseWords(orderDetail.getDeliveryStatus()));
                    // Each summary's tap sends the subscription together with that one order's id.
                    summaryView.findViewById(R.id.cv_view_booking_detail).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onSubscriptionAction(subscriptions.get(viewHolder.getAdapterPosition()), orderDetail.getOrderId());
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 13, 0, 13);
                    summaryView.setLayoutParams(params);
                    viewHolder.getContainer().addView(summaryView);
                }
            } else {
                viewHolder.getContainer().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * An inner (non-static) class, so the outer adapter can call its private getters; each getter
     * returns a view found once in the constructor.
     */
    public class SubscribedOrderViewHolder extends RecyclerView.ViewHolder {

        private final TextView customerNameView;
        private final TextView subscriptionDateView;
        private final TextView userSubscriptionView;
        private final TextView bundleNameView;
        private LinearLayout dealList;
        private final TextView paramsView;
        private final TextView bundleFrequencyView;
        private final TextView subscriptionStatusView;
        private final TextView countLeftView;
        private View createBookingView;
        private View subscribeView;
        private final LinearLayout containerLayout;


        public SubscribedOrderViewHolder(View view) {
            super(view);
            // All lookups run once per holder against the inflated subscribed_order_item layout,
            // and the binding code reuses them.
            containerLayout = (LinearLayout) view.findViewById(R.id.ll_booking_container);
            customerNameView = (TextView) view.findViewById(R.id.txv_customer_name);
            subscriptionDateView = (TextView) view.findViewById(R.id.txv_subscription_date);
            userSubscriptionView = (TextView) view.findViewById(R.id.txv_user_subscription);
            bundleNameView = (TextView) view.findViewById(R.id.txv_bundle_name);
            dealList = (LinearLayout) view.findViewById(R.id.deal_list);
            paramsView = (TextView) view.findViewById(R.id.txv_params);
            bundleFrequencyView = (TextView) view.findViewById(R.id.bundle_frequency);
            subscriptionStatusView = (TextView) view.findViewById(R.id.txv_subscription_status);
            countLeftView = (TextView) view.findViewById(R.id.txv_count_left);
            createBookingView = view.findViewById(R.id.create_booking);
            subscribeView = view.findViewById(R.id.subscribe);

        }

        private TextView getCustomerNameView() {
            return customerNameView;
        }

        private TextView getSubscriptionDateView() {
            return subscriptionDateView;
        }

        private TextView getUserSubscriptionView() {
            return userSubscriptionView;
        }

        private TextView getBundleNameView() {
            return bundleNameView;
        }

        private TextView getParamsView() {
            return paramsView;
        }

        private TextView getBundleFrequencyView() {
            return bundleFrequencyView;
        }

        private TextView getSubscriptionStatusView() {
            return subscriptionStatusView;
        }

        private TextView getCountLeftView() {
            return countLeftView;
        }

        private View getCreateBookingView() {
            return createBookingView;
        }

        private View getSubscribeView() {
            return subscribeView;
        }

        private LinearLayout getContainer() {
            return containerLayout;
        }

        private LinearLayout getDealList() {
            return dealList;
        }
    }
}
