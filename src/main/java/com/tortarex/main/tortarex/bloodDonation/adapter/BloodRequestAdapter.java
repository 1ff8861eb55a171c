/*
 * Shows donor requests through data binding, one DonorRequestList per row. The action button
 * passes the row's request to the listener, and the call button opens the dialer with the
 * request's contact number. The list starts null, which shows zero rows, until setRequests stores
 * a new list and redraws every row.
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
import com.tortarex.main.tortarex.databinding.BaseBloodRequestBinding;

import java.util.List;

public class BloodRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final RequestActionListener listener;
    /**
     * A raw list whose elements must be DonorRequestList; it is null until setRequests is called.
     */
    private List requests;

    public BloodRequestAdapter(Context context, RequestActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The generated BaseBloodRequestBinding for row_blood_request is kept in the holder, so
        // bindRequest can reach the row's views by their ids.
        BaseBloodRequestBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.row_blood_request, parent, false);
        return new RequestViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return (requests == null || requests.isEmpty()) ? 0 : requests.size();
    }

    public void setRequests(List requests) {
        // The list is kept by reference. Later changes made by the caller appear only after
        // another notify call.
        this.requests = requests;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRequest((RequestViewHolder) holder, position);
    }

    public void bindRequest(RequestViewHolder holder, int position) {
        // A non-DonorRequestList element fails here with a ClassCastException.
        final DonorRequestList request = (DonorRequestList) requests.get(holder.getAdapterPosition());
        // Setting the layout variable fills the row's bound fields from the request.
        holder.binding.setDonorRequest(request);

        holder.binding.actionButton.setOnClickListener(v-> {
            listener.onRequestAction(request);
        });

        holder.binding.callButton.setOnClickListener(v-> {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. For a contact number 12345 the URI is "tel:12345".
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + request.getContact_number()));
            // Starting the activity goes through the context given to the constructor, not the row
            // view.
            context.startActivity(intent);
        });
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public BaseBloodRequestBinding binding;

        public RequestViewHolder(BaseBloodRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface RequestActionListener {
        void onRequestAction(DonorRequestList request);
    }
}
