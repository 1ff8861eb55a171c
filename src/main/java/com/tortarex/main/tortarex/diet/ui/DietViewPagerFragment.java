/*
 * Hosts a tabbed ViewPager whose pages come from DietDayPagerAdapter, built from the disease list,
 * food type, calorie code and selected food types passed to newInstance. onCreate copies the
 * arguments into fields before onCreateView hands them to the adapter. From 19:00 onward the
 * second tab is preselected. Each tab selection hides the soft keyboard and scrolls the pager to
 * that page.
 */
package com.tortarex.main.tortarex.diet.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.diet.adapter.DietDayPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DietViewPagerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DietViewPagerFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private List diseaseList; // param1
    private String calorieCode; // param2
    private String foodType; // param3
    private ArrayList selectedFoodTypes;  // param 4

    private TabLayout tabLayout;


    public DietViewPagerFragment() {
        // Required empty public constructor
    }


    /**
     * param1 is cast to ArrayList, so passing another List implementation throws
     * ClassCastException.
     */
    public static DietViewPagerFragment newInstance(List param1, String param2, String param3, ArrayList param4) {
        DietViewPagerFragment fragment = new DietViewPagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, (ArrayList) param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putParcelableArrayList(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            diseaseList = getArguments().getParcelableArrayList(ARG_PARAM1);
            calorieCode = getArguments().getString(ARG_PARAM2);
            foodType = getArguments().getString(ARG_PARAM3);
            selectedFoodTypes = getArguments().getParcelableArrayList(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diet_view_pager, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The tabs fill once the adapter is set below, because setupWithViewPager also listens for
        // adapter changes on the pager.
        tabLayout.setupWithViewPager(viewPager);
        // Pages are managed by this fragment's child fragment manager, not by the activity's
        // manager.
        viewPager.setAdapter(new DietDayPagerAdapter(getChildFragmentManager(), diseaseList, foodType, calorieCode, selectedFoodTypes));
        // Runs after the adapter is set, so the tab at index 1 can exist.
        selectSecondTab();
        // Added after the preselection, so that initial selection does not run this listener's
        // keyboard hiding.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppUtils.hideSoftKeyboard(viewPager);
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    /**
     * Parses the current hour from AppUtils.currentHour; for "20" the tab at index 1 is selected,
     * while for "18" the first tab stays current. With fewer than two tabs getTabAt(1) returns
     * null, and the resulting exception is logged.
     */
    private void selectSecondTab() {
        int currentHour = Integer.parseInt(AppUtils.currentHour());
        if (currentHour >= 19) {
            try {
                tabLayout.getTabAt(1).select();
            } catch (NullPointerException e) {
                AppUtils.logException(e);
            } catch (NumberFormatException e) {
                AppUtils.logException(e);
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
