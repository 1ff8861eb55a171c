/*
 * Shows a list of plain strings, one per row, in a single TextView. The list is given at
 * construction, and the rows have no click handling.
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

import java.util.List;

public class ThankYouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List items;
    private int selectedPosition = -1;

    public ThankYouAdapter(Context context, List results) {
        this.context = context;
        this.items = results;
    }

    @NonNull
    @Override
    public ThankYouViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_howitworks_thankyou_view, parent, false);
        return new ThankYouViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindThankYou((ThankYouViewHolder) holder, position);
    }

    public void bindThankYou(final ThankYouViewHolder holder, final int position) {

        // Every element must be a String; any other type throws a ClassCastException here.
        final String data = (String) items.get(holder.getAdapterPosition());
        holder.titleView.setText(data);

    }

    public class ThankYouViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ThankYouViewHolder(View itemView) {
            super(itemView);
            // R.id.title must exist in row_howitworks_thankyou_view, or titleView stays null and
            // setText fails.
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
