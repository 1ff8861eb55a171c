/*
 * Shows a list of disease entries in a RecyclerView, one row per item, each row with a name label
 * and a delete control. onCreateViewHolder inflates the row layout and caches its two views in
 * ViewHolder. onBindViewHolder then hands off to bindItem, which sets the name and wires the
 * delete click. The adapter never removes anything itself. A click passes the whole backing list
 * and the row's current position to the OnItemDeleteListener and leaves any change to the data to
 * that listener.
 */
package com.tortarex.main.tortarex.diet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.diet.model.Disease;

import java.util.ArrayList;
import java.util.List;

public class DiseaseAdapter2 extends RecyclerView.Adapter {

    private static final String TAG = "g";


    /**
     * Raw list shared with the caller. bindItem casts each element to Disease, so every element
     * must be one.
     */
    private List items;
    private Context context;

    private OnItemDeleteListener listener;

    public DiseaseAdapter2(Context context, ArrayList items, OnItemDeleteListener listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }


    /**
     * The click handler reads the position again through getAdapterPosition when the click happens
     * instead of capturing position. This way it follows rows that moved after binding.
     * RecyclerView reports NO_POSITION (-1) for a row that is being removed.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        holder.productName.setText(((Disease) items.get(position)).getName());
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on a null or empty list does nothing. With no listener set, the click
                // ends in an exception whose message starts with the context's string form.
                if (items != null && !items.isEmpty()) {
                    if (listener != null) {
                        listener.onItemDelete(items, holder.getAdapterPosition());
                    } else {
                        throw new RuntimeException(context.toString()
                                + " must implement " + TAG);
                    }
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clear_test_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout deleteIcon;
        private TextView productName;

        public ViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            deleteIcon = itemView.findViewById(R.id.delete_icon);
        }

    }
    /**
     * Swaps the backing list and redraws every row. Passing null makes getItemCount return 0.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public interface OnItemDeleteListener {

        void onItemDelete(List items, int position);

    }
}
