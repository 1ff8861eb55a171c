/*
 * Supplies one tab page per customer in the list given to setCustomers: the tab title is the
 * customer's name in title case, and each page is a HealthRecordFragment built from a 1-based page
 * number and the customer id. Until setCustomers is called the pager has zero pages.
 */
package com.tortarex.main.tortarex.healthRecord.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerResponse;

import java.util.ArrayList;

/**
 * Pager adapter that returns one health record fragment per customer.
 */
public class RecordPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2};
    private final Context context;
    /**
     * Raw list; getPageTitle and getItem cast each element to CustomerResponse.Customer.
     */
    private ArrayList customers;

    public RecordPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        if (customers != null) {
            return customers.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppUtils.titleCase(((CustomerResponse.Customer) customers.get(position)).getCustomerName());
    }

    @Override
    public Fragment getItem(int position) {
        // position + 1 makes the page number 1-based, e.g. the first tab gets 1.
        return HealthRecordFragment.newInstance(position + 1, ((CustomerResponse.Customer) customers.get(position)).getCustomerId());
    }

    public void setCustomers(ArrayList userList) {
        customers = userList;
        notifyDataSetChanged();
    }
}
