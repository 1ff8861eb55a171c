/*
 * Binds rows of the sugar history list. Each reading in the list given to the constructor becomes
 * one view_sugar_history_item row. The row shows the reading's date and time, its event name, and
 * its rounded level with the unit. The view holder looks up the row's three text views once per
 * inflated row.
 */
package com.tortarex.main.tortarex.healthTracker.sugar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.SugarHistoryResponse;

import java.util.ArrayList;

public class SugarHistoryAdapter extends RecyclerView.Adapter<SugarHistoryAdapter.SugarHistoryViewHolder> {

    private Context context;
    private ArrayList<SugarHistoryResponse.SugarDetails> sugarList = new ArrayList<>();

    public SugarHistoryAdapter(Context context, ArrayList<SugarHistoryResponse.SugarDetails> sugarList) {
        this.context = context;
        this.sugarList = sugarList;
    }

    @Override
    public SugarHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View sugarHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sugar_history_item, parent, false);
        return new SugarHistoryViewHolder(sugarHolder);
    }

    @Override
    public int getItemCount() {
        return sugarList.size();
    }

    @Override
    public void onBindViewHolder(SugarHistoryViewHolder holder, int position) {
        bindDetails(holder, position);
    }

    /**
     * Runs for every bind, including recycled holders; a null entry leaves the row showing
     * whatever it held before.
     */
    public void bindDetails(SugarHistoryViewHolder sugarHolder, int position) {
        SugarHistoryResponse.SugarDetails sugarDetails = sugarList.get(position);

        if (sugarDetails != null) {
            String date = AppUtils.formatDateMedium(sugarDetails.getDate());
            String time = AppUtils.formatDateTimeSimple(sugarDetails.getTime());
            // Date and time share one view on two lines: the medium date first, then the time
            // after a newline.
            sugarHolder.dateTimeView.setText(date + "\n" + time);
            sugarHolder.eventView.setText(sugarDetails.getEventName());
            // getSugar_level must be numeric text, since parseFloat throws otherwise; Math.round
            // rounds half up, so "98.5" with unit "mg/dL" shows "99" above "mg/dL".
            float wtFloat = Float.parseFloat(sugarDetails.getSugar_level());
            int sugarLevel = Math.round(wtFloat);
            sugarHolder.valueView.setText(sugarLevel + "\n" + sugarDetails.getUnit());
        }
    }

    public class SugarHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTimeView;
        public TextView eventView;
        public TextView valueView;


        public SugarHistoryViewHolder(View sugarView) {
            super(sugarView);

            dateTimeView = (TextView) sugarView.findViewById(R.id.txv_date_and_time);
            eventView = (TextView) sugarView.findViewById(R.id.txv_event);
            valueView = (TextView) sugarView.findViewById(R.id.txv_value);

        }

    }

}
