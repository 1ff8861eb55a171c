package com.tortarex.main.tortarex.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner adapter whose last item is the hint: the spinner shows it when selected, but the
 * drop-down list leaves it out.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : 0;
    }
}
