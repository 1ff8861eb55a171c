/*
 * Lists customers one row each, showing a formatted name, a bracketed relation and a
 * gender-and-age line. Each row that has packages gets a nested vertical list built by
 * InnerRadiologyTimeslotAdapter. The listener, the full customer list and the shared selectedItems
 * list are handed unchanged to every nested adapter, so a selection made in any row reaches the
 * same collection and callback. onBindViewHolder forwards to bindCustomer, which reads the item at
 * the holder's current adapter position rather than at the index it was passed.
 */
package com.tortarex.main.tortarex.checkout.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;
import com.tortarex.main.tortarex.radiology.adapters.InnerRadiologyTimeslotAdapter;

import java.util.ArrayList;

/**
 * Items sit in a raw ArrayList and are cast to CustomerResponse.Customer on bind, so the list must
 * hold only that type.
 */
public class CustomerTimeslotAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList customers;
    private InnerRadiologyTimeslotAdapter.OnRadiologyListener listener;
    /**
     * Replaced on every bind that has packages, so it refers only to the nested adapter of the
     * most recently bound row.
     */
    private InnerRadiologyTimeslotAdapter innerAdapter;
    /**
     * Passed by reference to each nested adapter, so whoever owns this list sees the changes made
     * through them.
     */
    private ArrayList selectedItems;

    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        private final TextView memberName;
        private final TextView relation;
        private final TextView genderAge;
        private final LinearLayout testContainer;
        private RecyclerView testRecyclerView;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.memberName = itemView.findViewById(R.id.member_name);
            this.relation = itemView.findViewById(R.id.relation);
            this.genderAge = itemView.findViewById(R.id.gender_age);
            this.testContainer = itemView.findViewById(R.id.test_container);
            this.testRecyclerView = itemView.findViewById(R.id.testRecyclerView);

        }
    }

    public CustomerTimeslotAdapter(Context context, ArrayList customers, InnerRadiologyTimeslotAdapter.OnRadiologyListener listener, ArrayList selectedItems) {
        this.context = context;
        this.customers = customers;
        this.listener = listener;
        this.selectedItems = selectedItems;
    }

    /**
     * Any exception while binding, such as a failed cast, is logged and the row is left partly
     * bound rather than crashing the list. The pos argument is not read.
     */
    public void bindCustomer(CustomerViewHolder viewHolder, int pos) {
        try {
            final CustomerResponse.Customer customer = (CustomerResponse.Customer) customers.get(viewHolder.getAdapterPosition());
            viewHolder.memberName.setText(AppUtils.toLowerCaseWords(customer.getCustomerName()));
            // Relation is shown in brackets, e.g. "Spouse" becomes "(Spouse)". It is cleared
            // when absent.
            if (!TextUtils.isEmpty(customer.getRelation())) {
                viewHolder.relation.setText("(" + customer.getRelation() + ")");
            } else {
                viewHolder.relation.setText("");
            }
            // Builds "<gender>, <age>", leaving out whichever part is missing
            String genderAgeStr = "";
            // Only "M" or "F", in either case, map to a localized label, and any other value adds
            // nothing. For example, gender "f" with age "34" gives "<female label>, 34", and no
            // gender with age "34" gives just "34". A gender with no age leaves a trailing ", ".
            if (!TextUtils.isEmpty(customer.getGender()) && "M".equalsIgnoreCase(customer.getGender())) {
                genderAgeStr += context.getResources().getString(R.string.txt_male);
            } else if (!TextUtils.isEmpty(customer.getGender()) && "F".equalsIgnoreCase(customer.getGender())) {
                genderAgeStr += context.getResources().getString(R.string.txt_female);
            }
            if (!TextUtils.isEmpty(genderAgeStr)) {
                genderAgeStr += ", ";
            }
            if (!TextUtils.isEmpty(customer.getAge())) {
                genderAgeStr += customer.getAge();
            }
            viewHolder.genderAge.setText(genderAgeStr);

            // Cleared on each bind so that a recycled row keeps no child views from its earlier
            // use.
            viewHolder.testContainer.removeAllViews();
            if (customer.getPackages() != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                viewHolder.testRecyclerView.setLayoutManager(linearLayoutManager);
                // Nested scrolling is off so the inner list does not scroll on its own inside the
                // outer list.
                viewHolder.testRecyclerView.setNestedScrollingEnabled(false);
                innerAdapter = new InnerRadiologyTimeslotAdapter(context, customer.getPackagesRadiology(), listener, customers, selectedItems);
                viewHolder.testRecyclerView.setAdapter(innerAdapter);

            } else {
                // Detaching the adapter stops a recycled row from still showing the previous
                // customer's tests.
                viewHolder.testRecyclerView.setAdapter(null);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public CustomerTimeslotAdapter.CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radiology_timeslot_item, parent, false);
        return new CustomerTimeslotAdapter.CustomerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        return (customers != null && !customers.isEmpty()) ? customers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCustomer((CustomerViewHolder) holder, position);
    }
}
