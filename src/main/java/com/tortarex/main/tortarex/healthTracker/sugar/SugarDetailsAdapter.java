/*
 * Binds one summary card per sugar reading in a RecyclerView. Each row is inflated from
 * view_sugar_item, and the view holder looks up its views once. At bind time the adapter reads the
 * entry for that position from the list given to the constructor. It rounds the reading to a whole
 * number, builds the normal, risky and critical range texts from the reading's threshold values,
 * and repeats the unit beside each range.
 */
package com.tortarex.main.tortarex.healthTracker.sugar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.SvgLoader;
import com.tortarex.main.tortarex.models.SugarResponse;

import java.util.ArrayList;

public class SugarDetailsAdapter extends RecyclerView.Adapter<SugarDetailsAdapter.SugarDetailsViewHolder> {

    private Context context;
    /**
     * The constructor's list replaces this empty one and is held by reference, not copied;
     * getItemCount reads its size on each call.
     */
    private ArrayList<SugarResponse.SugarDetails> sugarList = new ArrayList<>();

    public SugarDetailsAdapter(Context context, ArrayList<SugarResponse.SugarDetails> sugarList) {
        this.context = context;
        this.sugarList = sugarList;
    }

    @Override
    public SugarDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        final View sugarHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sugar_item, parent, false);
        return new SugarDetailsViewHolder(sugarHolder);
    }

    @Override
    public int getItemCount() {
        return sugarList.size();
    }

    @Override
    public void onBindViewHolder(SugarDetailsViewHolder holder, int position) {
        bindDetails(holder, position);
    }

    /**
     * Runs for every bind, including recycled holders, so each text set here overwrites the
     * previous reading's; a null entry leaves the row's views as they were.
     */
    public void bindDetails(SugarDetailsViewHolder sugarHolder, int position) {
        SugarResponse.SugarDetails sugarDetails = sugarList.get(position);
        // The calendar icon is loaded before the null check, so even a row with a null entry gets
        // it.
        SvgLoader.load(sugarHolder.calendarIcon, "calenderwhite.svg",context);

        if (sugarDetails != null) {
            sugarHolder.eventView.setText(sugarDetails.getEventName());
            // getSugarLevel must be numeric text, since parseFloat throws on null or anything
            // else; Math.round then rounds half up, so "126.5" shows 127 and "126.4" shows 126.
            float wtFloat = Float.parseFloat(sugarDetails.getSugarLevel());
            int sugarLevel = Math.round(wtFloat);
            sugarHolder.valueView.setText(String.valueOf(sugarLevel));
            // getEventName must be non-null here. An "After Meal" reading (any case) shows only an
            // upper bound, so a start value of 140 becomes "< 140"; any other event shows both
            // ends, e.g. 70 and 100 as "70 - 100".
            if (sugarDetails.getEventName().equalsIgnoreCase("After Meal")) {
                sugarHolder.normalRangeView.setText("< " + sugarDetails.getNormalStartValue());
            } else {
                sugarHolder.normalRangeView.setText(sugarDetails.getNormalStartValue() + " - " + sugarDetails.getNormalEndValue());
            }
            // Date and time are formatted separately by AppUtils and joined after a fixed "Last
            // Checked" prefix with a single space between them.
            sugarHolder.dateView.setText("Last Checked " + AppUtils.formatDateMedium(sugarDetails.getDate()) + " " + AppUtils.formatDateTimeSimple(sugarDetails.getTime()));
            sugarHolder.unitView.setText(sugarDetails.getUnit());
            // The same unit text is written beside the reading and beside each of the three range
            // rows.
            sugarHolder.normalUnitView.setText(sugarDetails.getUnit());
            sugarHolder.riskyUnitView.setText(sugarDetails.getUnit());
            sugarHolder.criticalUnitView.setText(sugarDetails.getUnit());
            sugarHolder.intervalView.setText(sugarDetails.getInterval());
            // getPreDiabaticStartValue 100 and end 125 give "100 - 125", while the critical row
            // shows only getDiabaticStartValue with a leading space, e.g. " > 126".
            sugarHolder.riskyView.setText(sugarDetails.getPreDiabaticStartValue() + " - " + sugarDetails.getPreDiabaticEndValue());
            sugarHolder.criticalView.setText(" > " + sugarDetails.getDiabaticStartValue());
        }
    }

    /**
     * Holds the eleven text views and one image view of a row, found once per inflated row so
     * binding does no repeated findViewById lookups.
     */
    public class SugarDetailsViewHolder extends RecyclerView.ViewHolder {
        private final TextView criticalView;
        private final TextView normalUnitView;
        private final TextView riskyUnitView;
        private final TextView criticalUnitView;
        public TextView eventView;
        public TextView valueView;
        private TextView dateView;
        public TextView unitView;
        public TextView normalRangeView;
        private TextView riskyView;
        private final TextView intervalView;
        private final ImageView calendarIcon;

        public SugarDetailsViewHolder(View sugarView) {
            super(sugarView);

            eventView = (TextView) sugarView.findViewById(R.id.txv_event);
            valueView = (TextView) sugarView.findViewById(R.id.txv_value);
            dateView = (TextView) sugarView.findViewById(R.id.txv_date);
            unitView = (TextView) sugarView.findViewById(R.id.txv_unit);
            normalRangeView = (TextView) sugarView.findViewById(R.id.txt_normal_range);
            riskyView = (TextView) sugarView.findViewById(R.id.txt_risky);
            criticalView = (TextView) sugarView.findViewById(R.id.txt_critical);
            normalUnitView = (TextView) sugarView.findViewById(R.id.txv_unit_n);
            riskyUnitView = (TextView) sugarView.findViewById(R.id.txv_unit_r);
            criticalUnitView = (TextView) sugarView.findViewById(R.id.txv_unit_c);
            intervalView = (TextView) sugarView.findViewById(R.id.txv_interval);
            calendarIcon = sugarView.findViewById(R.id.img_calendar);

        }
    }

}
