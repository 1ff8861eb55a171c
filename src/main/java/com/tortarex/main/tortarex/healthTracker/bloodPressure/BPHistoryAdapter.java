/*
 * Binds blood-pressure readings to rows of the sugar-history item layout. Each row shows the date
 * and time on two lines, the reading as systolic/diastolic, and the pulse.
 */
package com.tortarex.main.tortarex.healthTracker.bloodPressure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.BPHistoryResponse;

import java.util.ArrayList;

public class BPHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list and keeps a reference to it
     * instead of copying it, so the row count follows that list.
     */
    private ArrayList<BPHistoryResponse.BPDetails> items = new ArrayList<>();
    private Context context;

    public BPHistoryAdapter(Context context, ArrayList<BPHistoryResponse.BPDetails> items) {
        this.context = context;
        this.items = items;
    }

    public class BPHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * In the reused layout, txv_event holds the systolic/diastolic reading and txv_value holds
         * the pulse.
         */
        public TextView dateAndTime, pulse, reading;

        public BPHistoryViewHolder(View view) {
            super(view);
            this.dateAndTime = (TextView) view.findViewById(R.id.txv_date_and_time);
            this.reading = (TextView) view.findViewById(R.id.txv_event);
            this.pulse = (TextView) view.findViewById(R.id.txv_value);
        }
    }

    public void bindItem(BPHistoryViewHolder viewHolder, int position) {
        BPHistoryResponse.BPDetails model = items.get(position);
        // A null entry leaves the row's views as they are, so a recycled row keeps the text it
        // showed before.
        if (model != null) {
            viewHolder.dateAndTime.setText(AppUtils.formatDate(model.getDate()) + "\n" + AppUtils.formatTime(model.getTime()));
            // For example, systolic "120" and diastolic "80" are shown as "120/80".
            viewHolder.reading.setText(model.getSystolic_value() + "/" + model.getDiastolic_value());
            viewHolder.pulse.setText(model.getPulse());
        }
    }

    @Override
    public BPHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.view_sugar_history_item, parent, false);
        return new BPHistoryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BPHistoryViewHolder) holder, position);
    }
}
