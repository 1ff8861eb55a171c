/*
 * Spinner adapter that shows each string of the label array as one row. Position indexes straight
 * into calorieLabels, and getItem and getItemId carry no data, so callers map the selected
 * position back to the array themselves.
 */
package com.tortarex.main.tortarex.diet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortarex.main.tortarex.R;

public class CalorieSpinnerAdapter extends BaseAdapter {
    Context context;
    String[] calorieLabels;
    LayoutInflater inflater;
    public CalorieSpinnerAdapter(Context mContext, String[] rawDietLabels) {
        this.context = mContext;
        this.calorieLabels = rawDietLabels;
        inflater = (LayoutInflater.from(mContext));
    }

    @Override
    public int getCount() {
        return calorieLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored. A position
        // outside the label array throws.
        view = inflater.inflate(R.layout.calorie_spinner_custom, null);
        TextView calorie = view.findViewById(R.id.tvCalories);
        calorie.setText(calorieLabels[position]);
        return view;
    }
}
