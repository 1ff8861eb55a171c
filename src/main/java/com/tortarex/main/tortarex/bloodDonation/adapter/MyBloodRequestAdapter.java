/*
 * Shows the user's own blood requests through data binding, one DonorRequestList per row. The
 * action button forwards the row's request to onMyRequestAction, and the call button opens the
 * dialer with the request's contact number. The list stays null, showing zero rows, until
 * setRequests stores one and redraws every row.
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
import com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList;
import com.tortarex.main.tortarex.databinding.BloodRequestItemBaseBinding;

import java.util.List;

public class MyBloodRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is set only by the constructor, and the action button's click handler calls it
     * directly.
     */
    MyRequestActionListener listener;
    private final Context context;
    /**
     * A raw list whose elements must be DonorRequestList.
     */
    private List requests;

    public MyBloodRequestAdapter(Context context, MyRequestActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyBloodRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // row_my_blood_request generates BloodRequestItemBaseBinding, whose layout variable is set
        // through setRequest.
        BloodRequestItemBaseBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.row_my_blood_request, parent, false);
        return new MyBloodRequestViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        return (requests == null || requests.isEmpty()) ? 0 : requests.size();
    }

    public void setRequests(List requests) {
        // The caller's list is stored by reference, so later edits to it need another notify call
        // to appear.
        this.requests = requests;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRequest((MyBloodRequestViewHolder) holder, position);
    }

    public void bindRequest(MyBloodRequestViewHolder holder, int position) {
        // A non-DonorRequestList element fails here with a ClassCastException.
        final DonorRequestList request = (DonorRequestList) requests.get(holder.getAdapterPosition());
        holder.binding.setRequest(request);

        holder.binding.actionButton.setOnClickListener(v-> {
            // The request is captured when the row is bound, so the tap reports that row's
            // request.
            listener.onMyRequestAction(request);
        });

        holder.binding.callButton.setOnClickListener(v-> {
            // ACTION_DIAL opens the dialer with the number filled in and places no call. For a
            // contact number 555 the URI is "tel:555".
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + request.getContact_number()));
            context.startActivity(intent);
        });
    }

    public class MyBloodRequestViewHolder extends RecyclerView.ViewHolder {
        public BloodRequestItemBaseBinding binding;

        public MyBloodRequestViewHolder(BloodRequestItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface MyRequestActionListener {
        void onMyRequestAction(DonorRequestList request);
    }
}
