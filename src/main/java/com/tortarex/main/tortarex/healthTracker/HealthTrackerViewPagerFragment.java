/*
 * Builds the tabbed health tracker screen. Six localized titles feed HealthTrackerPagerAdapter,
 * and setupTabIcons then gives each tab a custom view with text and an icon. The host activity's
 * "arg_track" extra can open a chosen page. When the fragment is destroyed, it clears all five
 * values in HealthTrackerPrefs.
 */
package com.tortarex.main.tortarex.healthTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class HealthTrackerViewPagerFragment extends Fragment {

    public static Fragment newInstance() {
        return new HealthTrackerViewPagerFragment();
    }

    public HealthTrackerViewPagerFragment() {
        // Required empty public constructor
    }

    /**
     * For each label, inflates custom_tab, sets the word-cased text and puts the matching icon
     * above it. The icon list has six entries in page order, so tabLabels must not have more than
     * six.
     */
    private void setupTabIcons(TabLayout tabLayout, ArrayList tabLabels) {

        ArrayList icons = new ArrayList<Integer>(Arrays.asList(R.drawable.ic_userbasicinfo, R.drawable.ic_sugaricon, R.drawable.ic_bpicon, R.drawable.ic_weight, R.drawable.ic_medicinetracktopnavlogo, R.drawable.ic_doctorinfo_topnavlogo));

        for (int i = 0; i < tabLabels.size(); i++) {
            // Inflated with a null parent because TabLayout attaches the custom view itself.
            LinearLayout tab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
            TextView tv = (TextView) (tab.findViewById(R.id.tab));
            tv.setText(AppUtils.toLowerCaseWords((String) tabLabels.get(i)));
            // The icon goes in the top slot; 0 leaves the left, right and bottom slots empty.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, (Integer) icons.get(i), 0, 0);
            // getTabAt only finds tabs once the adapter has been set, so this method must run
            // after setAdapter.
            tabLayout.getTabAt(i).setCustomView(tab);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        ArrayList titles = new ArrayList<String>(Arrays.asList(getString(R.string.basic_info_module_name), getString(R.string.sugar_module_name), getString(R.string.bp_module_name), getString(R.string.weight_module_name), getString(R.string.medicine_module_name), getString(R.string.doctor_module_name)));

        final View rootView = inflater.inflate(R.layout.fragment_health_tracker_view_pager, container, false);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        // Linked before the adapter is set; the tabs are built from the adapter's titles once
        // setAdapter runs below.
        tabLayout
                .setupWithViewPager(viewPager); // Setting the tab layout with the view pager
        viewPager
                .setAdapter(new HealthTrackerPagerAdapter(
                        getChildFragmentManager(), titles));
        // Selecting a tab also hides the soft keyboard, so input from one page does not stay open
        // over another.
        tabLayout
                .addOnTabSelectedListener(
                        new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                AppUtils.hideSoftKeyboard(rootView);
                                viewPager
                                        .setCurrentItem(
                                                tab.getPosition());
                            }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        setupTabIcons(tabLayout, titles);

        // Page index requested by the host activity. The default -1 means none; for example, 2
        // opens BPTrackerFragment.
        int track = getActivity().getIntent().getIntExtra("arg_track", -1);

        if (track != -1) {
            viewPager.setCurrentItem(track, true);
        }


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Writing null removes each key, so values the pages stored in HealthTrackerPrefs last
        // only while this screen exists.
        super.onDestroy();

        HealthTrackerPrefs prefs = HealthTrackerPrefs.getInstance();
        prefs.setWeight(getActivity(), null);
        prefs.setBp(getActivity(), null);
        prefs.setSugar(getActivity(), null);
        prefs.setMedicine(getActivity(), null);
        prefs.setDoctor(getActivity(), null);
    }
}
