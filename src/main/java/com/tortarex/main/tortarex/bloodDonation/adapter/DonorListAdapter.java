/*
 * Shows a list of donors, each row bound to a DonarList through data binding. Each row has a call
 * button that opens the dialer with the donor's mobile number. There is no listener; setDonors
 * replaces the list and redraws all rows, and a null list shows none.
 */
package com.tortarex.main.tortarex.bloodDonation.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.model.DonarModel.DonarList;
import com.tortarex.main.tortarex.databinding.AbstractUrgentRequestBinding;

import java.util.List;

public class DonorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * A raw list whose elements must be DonarList; it is null until setDonors is called.
     */
    private List donors;

    public DonorListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DonorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // row_blood_donor generates AbstractUrgentRequestBinding, and the holder keeps it so the
        // call button can be reached.
        AbstractUrgentRequestBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.row_blood_donor, parent, false);
        return new DonorViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists are both shown as zero rows.
        return (donors == null || donors.isEmpty()) ? 0 : donors.size();
    }

    public void setDonors(List donors) {
        // The list is kept by reference and is not copied.
        this.donors = donors;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDonor((DonorViewHolder) holder, position);
    }

    public void bindDonor(DonorViewHolder holder, int position) {
        // The cast fails with a ClassCastException if the list holds anything other than
        // DonarList.
        final DonarList donor = (DonarList) donors.get(holder.getAdapterPosition());
        holder.binding.setDonarList(donor);

        holder.binding.callButton.setOnClickListener(v-> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL fills in the dialer without calling. For a mobile number 98765 the URI
            // is "tel:98765".
            intent.setData(Uri.parse("tel:" + donor.getDonor_mobile()));
            context.startActivity(intent);
        });
    }

    public class DonorViewHolder extends RecyclerView.ViewHolder {
        public AbstractUrgentRequestBinding binding;

        public DonorViewHolder(AbstractUrgentRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
