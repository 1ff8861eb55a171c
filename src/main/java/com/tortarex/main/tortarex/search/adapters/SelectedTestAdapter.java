/*
 * Lists the products already selected in add_test_selected_item rows, each showing a name, an
 * alias line, a test count and a remove icon. A tap on the remove icon passes the list and the row
 * position to OnRemoveListener. The adapter never removes the item itself, so the owner must
 * change the list and then call setItems or notify the adapter.
 */
package com.tortarex.main.tortarex.search.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.product.model.Product;

import java.util.List;

public class SelectedTestAdapter extends RecyclerView.Adapter {

    private List items;
    private OnRemoveListener listener;
    private Context context;

    /**
     * Called with the adapter's current list and the tapped row's absolute adapter position.
     */
    public interface OnRemoveListener {
        void onRemove(List items, int pos);
    }


    public SelectedTestAdapter(List items, OnRemoveListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout root;
        private TextView name;
        private TextView removeIcon;
        private TextView description;
        private TextView includeText;

        public SelectedViewHolder(View view) {
            super(view);
            // Views are looked up under the ll_add_test root, so the layout must place them inside
            // it.
            root = view.findViewById(R.id.ll_add_test);
            name = root.findViewById(R.id.package_name);
            removeIcon = root.findViewById(R.id.remove_icon);
            description = root.findViewById(R.id.description);
            includeText = root.findViewById(R.id.include_test);
        }
    }


    public void bindItem(SelectedViewHolder holder, int position) {
        try {
            // The row is read at the holder's absolute adapter position; the position argument is
            // not used.
            final Product product = (Product) items.get(holder.getAbsoluteAdapterPosition());
            holder.name.setText(product.getProductName());
            // The alias and count lines are hidden when null, empty or zero, so a recycled holder
            // never shows the previous product's line.
            if (product.getAka()!=null && !TextUtils.isEmpty(product.getAka())) {
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText("Also called: " + product.getAka());
            } else {
                holder.description.setVisibility(View.GONE);
            }

            if (product.getTestCount()!=null && product.getTestCount() != 0) {
                holder.includeText.setText(String.format("Includes %d Tests", product.getTestCount()));
                holder.includeText.setVisibility(View.VISIBLE);
            } else {
                holder.includeText.setVisibility(View.GONE);
            }

            holder.removeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null list the tap does nothing; otherwise removal is entirely up to
                    // the listener.
                    if(items!=null){
                        listener.onRemove(items,holder.getAbsoluteAdapterPosition());
                    }
                }
            });


        }catch (Exception e){
            AppUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null list throws here, and the catch turns it into zero rows.
        try{
            return items.size();
        }catch (Exception e){
            AppUtils.logException(e);
            return 0;
        }

    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_test_selected_item, parent, false);
        return new SelectedViewHolder(view);
    }

    /**
     * Replaces the list by reference and rebinds every row, so later remove taps report against
     * the new list.
     */
    public void setItems(List items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectedViewHolder) holder, position);
    }
}
