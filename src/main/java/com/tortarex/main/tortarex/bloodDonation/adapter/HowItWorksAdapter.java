/*
 * Shows a fixed list of title and description pairs taken from the HowWorks items given at
 * construction. Rows have no click handling, and no method in this class replaces the list.
 */
package com.tortarex.main.tortarex.bloodDonation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.model.BloodGroupModel.HowWorks;

import java.util.List;

public class HowItWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List items;
    private int selectedPosition = -1;

    public HowItWorksAdapter(Context context, List results) {
        this.context = context;
        this.items = results;
    }

    @NonNull
    @Override
    public HowItWorksViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_howitworks_view, parent, false);
        return new HowItWorksViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHowItWorks((HowItWorksViewHolder) holder, position);
    }

    public void bindHowItWorks(final HowItWorksViewHolder holder, final int position) {

        // Elements must be HowWorks; any other type fails with a ClassCastException.
        final HowWorks data = (HowWorks) items.get(holder.getAdapterPosition());

        holder.titleView.setText(data.getTitle());
        holder.descView.setText(data.getDesc());

    }

    public class HowItWorksViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descView;

        public HowItWorksViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in row_howitworks_view, or the fields stay null and setText
            // fails in bindHowItWorks.
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);

        }
    }

}
