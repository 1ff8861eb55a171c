/*
 * Lists Products by name in clear_test_list_item rows, each with an optional delete icon. When
 * showDelete is set, tapping the icon passes the list and the row's position to OnClearListener
 * and then hides that icon. The adapter itself never changes the list. setItems replaces the list
 * and redraws every row.
 */
package com.tortarex.main.tortarex.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.product.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ClearTestAdapter extends RecyclerView.Adapter {

    private List items;
    private OnClearListener listener;
    /**
     * Fixed at construction, it decides for every row whether the delete icon shows and gets a
     * click handler.
     */
    private boolean showDelete;
    private final Context context;
    private final static String TAG = "e";


    public interface OnClearListener{

         void onClear(List items, int pos);
    }

    public ClearTestAdapter(Context context, ArrayList items, OnClearListener listener, boolean showDelete) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.showDelete = showDelete;
    }

    public class ClearViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private FrameLayout deleteIcon;


        public ClearViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            deleteIcon = view.findViewById(R.id.delete_icon);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items==null ? 0:items.size();
    }

    public void bindItem(ClearViewHolder holder, int position) {
        try {
            // This uses the bind position directly; a bad index or a non-Product item is caught
            // and only logged.
            final Product product = (Product) items.get(position);
            holder.name.setText(product.getProductName());
            if(showDelete){
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A missing listener fails the tap with a RuntimeException whose message
                        // is built from the context and TAG.
                        if (listener == null) {
                            throw new RuntimeException(context.toString()
                                    + " must implement " + TAG);
                        }
                        listener.onClear(items,holder.getAbsoluteAdapterPosition());
                        // The icon is hidden right after the callback, so the row cannot be tapped
                        // for clearing again until it is bound again.
                        holder.deleteIcon.setVisibility(View.GONE);
                    }
                });
            }else{
                holder.deleteIcon.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    @Override
    public ClearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.clear_test_list_item, parent, false);
        return new ClearViewHolder(view);
    }

    /**
     * The list is swapped by reference, and later clear taps report against the new list.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClearViewHolder) holder, position);
    }
}
