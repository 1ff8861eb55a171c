/*
 * Renders family members in a RecyclerView, one view_family_item row each, showing the member's
 * name and relation. The list is held as a raw ArrayList, and each element is cast to
 * CustomerResponse.Customer when its row is bound.
 */
package com.tortarex.main.tortarex.healthTracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;

public class FamilyMembersAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Raw list passed in by the caller and kept by reference. Every element must be a
     * CustomerResponse.Customer, or the cast in bindCustomer throws ClassCastException.
     */
    private ArrayList customers;

    public FamilyMembersAdapter(Context context, ArrayList customers) {
        this.context = context;
        this.customers = customers;
    }

    public class FamilyMemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, relationText;

        public FamilyMemberViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.txv_name);
            relationText = (TextView) itemView.findViewById(R.id.txv_relation);
        }
    }


    /**
     * Casts the element at position and fills the holder's two TextViews. A null element is
     * skipped, and its row's views are not updated.
     */
    public void bindCustomer(FamilyMemberViewHolder itemRowHolder, int position) {

        CustomerResponse.Customer customer = (CustomerResponse.Customer) customers.get(position);

        if (customer != null) {
            // The name is passed through AppUtils.toLowerCaseWords before display. The relation is
            // shown exactly as received.
            itemRowHolder.nameText.setText(AppUtils.toLowerCaseWords(customer.getCustomerName()));
            itemRowHolder.relationText.setText(customer.getRelation());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_family_item, parent, false);
        return new FamilyMemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is simply the size of the list passed to the constructor.
        return customers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates FamilyMemberViewHolder, so this cast holds for every
        // row.
        bindCustomer((FamilyMemberViewHolder) holder, position);
    }
}
