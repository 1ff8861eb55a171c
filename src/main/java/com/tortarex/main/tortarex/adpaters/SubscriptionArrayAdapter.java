/*
 * Feeds a ListView with subscription rows. Each row shows the subscription ID, the formatted start
 * date, one inflated sub-view per subscribed customer (name, age, gender and comma-joined package
 * names) and a cancel link. Tapping the cancel link passes the row position to the registered
 * listener. addItems appends to the ArrayAdapter's own storage and refreshes the list. getView
 * keeps a holder in each row view's tag, so a recycled row skips the child-view lookups.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.SubscriptionListResponse;

import java.util.List;

public class SubscriptionArrayAdapter extends ArrayAdapter {

    private Context context;
    private OnSubscriptionCancelListener listener;

    public SubscriptionArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows those
     * subscriptions twice.
     */
    public void addItems(List items) {
        addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnSubscriptionCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        SubscriptionViewHolder holder;

        // A holder is made only for a newly inflated view. The tag read right after serves both
        // new and recycled rows.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.view_sunscription_item, parent, false);
            holder = new SubscriptionViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (SubscriptionViewHolder) convertView.getTag();

        final SubscriptionListResponse.Subscription currentItem = (SubscriptionListResponse.Subscription) getItem(position);

        holder.subscriptionIdView.setText(String.format("Subscription ID : %s", currentItem.getSubscriptionId()));
        holder.dateView.setText(String.format("Date of Subscription : %s", AppUtils.formatDateTimeShort(currentItem.getStartDate())));

        // Recycled rows still hold the previous item's customer views. Without this clear,
        // customers from earlier rows would pile up.
        holder.customersContainer.removeAllViews();

        if (currentItem.getCustomers() != null) {

            for (SubscriptionListResponse.SubscribedCustomer subscribedCustomer: currentItem.getCustomers()) {

                View customerItem = LayoutInflater.from(context).inflate(R.layout.view_subscription_customer, null);

                TextView customerNameView = (TextView) customerItem.findViewById(R.id.txv_customer_name);

                customerNameView.setText(subscribedCustomer.getCustomerName());

                // The comparison is case-sensitive, so any value other than exactly "M", including
                // "m", shows Female.
                String gender = subscribedCustomer.getGender().equals("M") ? "Male" : "Female";

                TextView ageView = (TextView) customerItem.findViewById(R.id.txv_age_gender);
                ageView.setText(String.format("Age : %s", subscribedCustomer.getAge()));

                TextView genderView = (TextView) customerItem.findViewById(R.id.txv_gender);
                genderView.setText(String.format("Gender : %s", gender));

                if (subscribedCustomer.getPackages() != null) {

                    for (int j = 0; j < subscribedCustomer.getPackages().size(); j++) {

                        SubscriptionListResponse.SubscribedPackage subscribedPackage = subscribedCustomer.getPackages().get(j);

                        // The same TextView is found on each pass, and its current text is
                        // extended. Packages [A, B, C] give "A, B, C", and only the last name gets
                        // no separator.
                        TextView packageView = (TextView) customerItem.findViewById(R.id.txv_packages);

                        if (j == subscribedCustomer.getPackages().size() - 1) {
                            packageView.setText(packageView.getText() + subscribedPackage.getPackageName());
                        } else {
                            packageView.setText(packageView.getText() + subscribedPackage.getPackageName() + ", ");
                        }

                    }

                }

                holder.customersContainer.addView(customerItem);
            }
        }


        // The listener is replaced on every bind, so the captured position always matches the item
        // currently shown in this row.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onCancelClick(view, position);
                }

            }
        });
        return convertView;
    }

    private static class SubscriptionViewHolder {

        public TextView subscriptionIdView;
        public TextView dateView;
        public TextView executionView;
        public LinearLayout customersContainer;
        public TextView cancelView;

        public SubscriptionViewHolder(View view) {
            this.subscriptionIdView = view.findViewById(R.id.txv_subscription_id);
            this.dateView = view.findViewById(R.id.txv_subscription_date);
            this.executionView = view.findViewById(R.id.txv_execution);
            this.customersContainer = view.findViewById(R.id.lly_customer_view_container);
            this.cancelView = view.findViewById(R.id.txv_cancel_subscription);
        }
    }

    public interface OnSubscriptionCancelListener {
        void onCancelClick(View view, int position);
    }
}
