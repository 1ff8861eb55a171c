/*
 * Lists blood group names as tappable text rows that allow a single selection. The items are
 * BloodGroupModel.Data objects kept in a raw ArrayList given at construction. Tapping a row stores
 * its position, marks it selected, passes its Data to the listener and then rebinds every row. The
 * rebind clears the selected state of every row except the chosen one.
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
import com.tortarex.main.tortarex.bloodDonation.model.BloodGroupModel.Data;

import java.util.ArrayList;

public class BloodGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnBloodGroupSelectedListener listener;
    private ArrayList items;
    /**
     * -1 means nothing is chosen, because no row position ever equals it.
     */
    private int selectedPosition = -1;

    public BloodGroupAdapter(Context context, ArrayList results,
                             OnBloodGroupSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = results;
    }

    @NonNull
    @Override
    public BloodGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bloodgroup_text_view, parent, false);
        return new BloodGroupViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the constructor may receive null.
        return (items == null || items.isEmpty()) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBloodGroup((BloodGroupViewHolder) holder, position);
    }

    public void bindBloodGroup(final BloodGroupViewHolder holder, final int position) {

        // Every element must be a Data; any other type fails here with a ClassCastException.
        final Data data = (Data) items.get(holder.getAdapterPosition());

        holder.bloodNameView.setText(data.getBlood_group_name());
        holder.bloodNameView.setOnClickListener(v -> {
            // notifyDataSetChanged makes each row rebind, and the check below then deselects the
            // old row. Example: with row 0 selected, tapping row 2 sets selectedPosition to 2. On
            // rebind, row 0 is set unselected and row 2 selected.
            selectedPosition = position;
            holder.bloodNameView.setSelected(true);
            listener.onBloodGroupSelected(data);
            notifyDataSetChanged();
        });

        // Both branches are needed because holders are recycled, and a reused view would otherwise
        // keep the selected state of its previous row.
        if(selectedPosition == position) {
            holder.bloodNameView.setSelected(true);
        } else {
            holder.bloodNameView.setSelected(false);
        }

    }

    public class BloodGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView bloodNameView;

        public BloodGroupViewHolder(View itemView) {
            super(itemView);
            bloodNameView = itemView.findViewById(R.id.blood_name);
        }
    }

    public interface OnBloodGroupSelectedListener {
        void onBloodGroupSelected(Data bloodGroup);
    }

}
