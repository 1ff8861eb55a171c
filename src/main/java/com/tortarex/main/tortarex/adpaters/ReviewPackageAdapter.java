/*
 * Shows order details in a RecyclerView through data binding: onCreateViewHolder inflates
 * review_package_item into an OrderDetailItemBinding, and each bind hands a
 * ReviewAddOnResponse.OrderDetail to that binding as its orderDetail variable.
 */
package com.tortarex.main.tortarex.adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.databinding.OrderDetailItemBinding;
import com.tortarex.main.tortarex.models.ReviewAddOnResponse;

import java.util.List;

public class ReviewPackageAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of OrderDetail objects; null shows as an empty list.
     */
    private List items;
    private final Context context;
    private ImageView headerImage = null;
    private TextView headerText = null;

    public ReviewPackageAdapter(Context context, List pItems) {
        items = pItems;
        this.context = context;
    }

    public static class ReviewPackageViewHolder extends RecyclerView.ViewHolder {

        OrderDetailItemBinding binding;


        public ReviewPackageViewHolder(OrderDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ReviewAddOnResponse.OrderDetail detail) {
            // binding variable id of the order detail
            binding.setVariable(com.tortarex.main.tortarex.BR.orderDetail, detail);
            // Applies the new values now rather than on the next frame, so a recycled row does not
            // briefly show the previous detail.
            binding.executePendingBindings();
        }

    }

    public void bindItem(@NonNull ReviewPackageViewHolder holder, int position) {
        // Errors such as a failed cast are logged, and the row keeps whatever it showed before.
        try {

            holder.bind((ReviewAddOnResponse.OrderDetail) items.get(position));


        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public ReviewPackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        OrderDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.review_package_item, parent, false);
        return new ReviewPackageViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates ReviewPackageViewHolder.
        bindItem((ReviewPackageViewHolder) viewHolder,i);
    }
}
