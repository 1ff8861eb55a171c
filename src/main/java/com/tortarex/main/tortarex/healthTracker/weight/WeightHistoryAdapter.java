/*
 * Binds a list of weight readings into RecyclerView rows. onCreateViewHolder inflates one row per
 * holder, and each holder looks up its date and weight text views once. onBindViewHolder passes
 * each position to bindDetails, which reads the list element at that position. The constructor
 * keeps the caller's list by reference, so the list's size at each getItemCount call sets the row
 * count.
 */
package com.tortarex.main.tortarex.healthTracker.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.WeightHistoryResponse;

import java.util.ArrayList;

public class WeightHistoryAdapter extends RecyclerView.Adapter<WeightHistoryAdapter.WeightHistoryViewHolder> {
    private Context context;
    private ArrayList items = new ArrayList<>();

    public WeightHistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void bindDetails(WeightHistoryViewHolder holder, int position) {
        // Every element must be a WeightDetails, and any other type throws ClassCastException
        // here. A null element is skipped, so a recycled row keeps the text it showed before.
        final WeightHistoryResponse.WeightDetails details = (WeightHistoryResponse.WeightDetails) items.get(position);
        if (details != null) {
            // The date goes on the first line and the time on a second line of the same view.
            holder.dateTimeText.setText(AppUtils.formatDateMedium(details.getDate()) + "\n" + AppUtils.formatDateTimeSimple(details.getTime()));
            // The weight string is parsed and rounded to one decimal in the default locale, so
            // "72.44" with unit "kg" shows "72.4 kg". A weight that is not a number throws
            // NumberFormatException.
            holder.weightText.setText(String.format("%.1f", Float.parseFloat(details.getWeight())) + " " + details.getUnit());
        }
    }

    @Override
    public void onBindViewHolder(WeightHistoryViewHolder holder, int position) {
        bindDetails(holder, position);
    }

    @Override
    public WeightHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_weight_history_item, parent, false);
        return new WeightHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public class WeightHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTimeText;
        public TextView weightText;

        /**
         * The lookups run once per holder, so binding a recycled row does not search the view tree
         * again.
         */
        public WeightHistoryViewHolder(View view) {
            super(view);
            dateTimeText = (TextView) view.findViewById(R.id.txv_date_and_time);
            weightText = (TextView) view.findViewById(R.id.txv_weight);

        }
    }
}
