/*
 * Supplies a two-page pager: position 0 shows a StepsFragment under the today title, and position
 * 1 shows a StepsHistoryFragment under the history title. The page count, titles and fragments
 * rely on the same position numbering. Any other position yields an empty title and a null
 * fragment.
 */
package com.tortarex.main.tortarex.googlefit.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.googlefit.StepsFragment;
import com.tortarex.main.tortarex.googlefit.StepsHistoryFragment;

public class TodayHistoryPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public TodayHistoryPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getPageTitle and getItem.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.today);
            case 1:
                return context.getString(R.string.history);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return StepsFragment.newInstance();
            case 1:
                return StepsHistoryFragment.newInstance();
        }
        return null;
    }
}
