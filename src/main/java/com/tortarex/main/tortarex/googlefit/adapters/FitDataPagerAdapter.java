/*
 * Supplies a three-page pager of StepGraphFragment pages titled steps, calories and distance, all
 * built for the same dateKey given at construction. The page count, the titles and the fragments
 * share one position numbering from 0 to 2. A position outside that range yields an empty title
 * and a null fragment.
 */
package com.tortarex.main.tortarex.googlefit.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.googlefit.StepGraphFragment;

public class FitDataPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private String dateKey;

    public FitDataPagerAdapter(Context context, String dateKey, FragmentManager fm) {
        super(fm);

        this.context = context;
        this.dateKey = dateKey;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getPageTitle and getItem, or the pager asks
        // for positions that have no page.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.steps);
            case 1:
                return context.getString(R.string.calories);
            case 2:
                return context.getString(R.string.distance);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The number passed to newInstance is the position plus one, so each page gets its
                // own value from 1 to 3.
                return StepGraphFragment.newInstance(1, dateKey);
            case 1:
                return StepGraphFragment.newInstance(2, dateKey);
            case 2:
                return StepGraphFragment.newInstance(3, dateKey);
        }
        return null;
    }
}
