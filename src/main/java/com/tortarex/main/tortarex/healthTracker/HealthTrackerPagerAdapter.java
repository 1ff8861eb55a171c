/*
 * Feeds the health tracker ViewPager. Page titles come from the list given to the constructor, and
 * a fragment is chosen by position. FragmentStatePagerAdapter may destroy off-screen pages and
 * call getItem again, which is why getItem builds a new instance every time.
 */
package com.tortarex.main.tortarex.healthTracker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tortarex.main.tortarex.healthTracker.Medicine.MedicineTrackingFragment;
import com.tortarex.main.tortarex.healthTracker.basicInfo.BasicInfoFragment;
import com.tortarex.main.tortarex.healthTracker.bloodPressure.BPTrackerFragment;
import com.tortarex.main.tortarex.healthTracker.sugar.SugarTrackingFragment;
import com.tortarex.main.tortarex.healthTracker.weight.WeightTrackingFragment;
import com.tortarex.main.tortarex.mydoctors.MyDoctorsFragment;

import java.util.ArrayList;

class HealthTrackerPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The empty list set here is always replaced by the constructor. Each element must be a
     * CharSequence for getPageTitle's cast.
     */
    private ArrayList titles = new ArrayList();


    public HealthTrackerPagerAdapter(FragmentManager fm, ArrayList titles) {
        super(fm);
        this.titles = titles;
    }
    @Override
    public int getCount() {
        // The page count follows the titles. getItem only covers positions 0 to 5, so titles must
        // list at most six entries, in the same order.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int pos) {

        // This order must match the titles and icons built in HealthTrackerViewPagerFragment:
        // basic info, sugar, BP, weight, medicine, doctors. Any other position returns null.
        switch (pos) {
            case 0:
                return new BasicInfoFragment();
            case 1:
                return new SugarTrackingFragment();
            case 2:
               return new BPTrackerFragment();
            case 3:
               return new WeightTrackingFragment();
            case 4:
                return new MedicineTrackingFragment();
            case 5:
              return new MyDoctorsFragment();
        }
        return null;
    }

}
