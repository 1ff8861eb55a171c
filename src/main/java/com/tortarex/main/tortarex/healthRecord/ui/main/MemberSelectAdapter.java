/*
 * Lists customers in a RecyclerView, cutting long names short and putting a check image on the row
 * whose id matches the selected id. updateData replaces the list and the selected id and clears
 * the cached selected customer. Binding then finds that customer again as the matching row is
 * drawn. Tapping a row changes the selected id and redraws every row, so the check moves to the
 * tapped row. getSelectedCustomer returns whichever customer was last matched during binding or
 * tapped.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.TortarexApplication;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;

public class MemberSelectAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose entries are cast to CustomerResponse.Customer wherever they are read.
     */
    ArrayList customers;
    private String selectedCustomerId;
    /**
     * Null after updateData until the matching row is bound or a row is tapped, so it stays null
     * if the selected row has not been drawn yet.
     */
    private CustomerResponse.Customer selectedCustomer;
    private Context context;

    public MemberSelectAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_member_layout, parent, false);
        return new MemberViewHolder(view);
    }

    public void updateData(ArrayList customers, String selectedCustomerId) {
        this.customers = customers;
        this.selectedCustomerId = selectedCustomerId;
        this.selectedCustomer = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before the first updateData call the list is null and no rows are shown.
        if (customers == null) {
            return 0;
        } else {
            if (TortarexApplication.isLoggedIn()) {
                return customers.size();
            } else {
                // When the user is not logged in, the last entry is left out of the count, so that
                // row is never bound.
                return customers.size() - 1;
            }

        }
    }

    public CustomerResponse.Customer getSelectedCustomer() {
        return selectedCustomer;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder viewHolder = (MemberViewHolder) holder;
        bindMember(viewHolder, position);
    }

    public void bindMember(MemberViewHolder viewHolder, int position) {
        // Names longer than 25 characters are cut to their first 25 characters followed by "...";
        // for example, a 30-character name shows 25 characters and the dots.
        if (((CustomerResponse.Customer) customers.get(position)).getCustomerName().length() > 25) {
            viewHolder.nameView.setText(String.format("%s...", ((CustomerResponse.Customer) customers.get(position)).getCustomerName().substring(0, 25)));
        } else {
            viewHolder.nameView.setText(((CustomerResponse.Customer) customers.get(position)).getCustomerName());
        }
        // The id comparison ignores case, and a null selected id matches no row.
        if (((CustomerResponse.Customer) customers.get(position)).getCustomerId().equalsIgnoreCase(selectedCustomerId)) {
            viewHolder.checkedView.setVisibility(View.VISIBLE);
            selectedCustomer = ((CustomerResponse.Customer) customers.get(position));
        } else {
            viewHolder.checkedView.setVisibility(View.GONE);
        }

    }

    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView checkedView;

        public MemberViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.id_member_name);
            checkedView = (ImageView) view.findViewById(R.id.id_member_checked);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The guard skips clicks that arrive while the holder has no adapter position, for
            // example during a layout change.
            if (v == itemView && getAdapterPosition() != RecyclerView.NO_POSITION) {
                selectedCustomerId = ((CustomerResponse.Customer) customers.get(getAdapterPosition())).getCustomerId();
                selectedCustomer = ((CustomerResponse.Customer) customers.get(getAdapterPosition()));
                // A full refresh is needed because the row that was checked before must also be
                // redrawn to hide its check.
                MemberSelectAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
