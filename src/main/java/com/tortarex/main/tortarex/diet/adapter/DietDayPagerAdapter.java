/*
 * Pager adapter with one page per diet day. Each page is a DietPlanFragment built from the plan at
 * that position, together with the diet type, customer id and extra data given once at
 * construction.
 */
package com.tortarex.main.tortarex.diet.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.diet.model.DietPlanData;
import com.tortarex.main.tortarex.diet.ui.DietPlanFragment;

import java.util.ArrayList;
import java.util.List;

public class DietDayPagerAdapter extends FragmentStatePagerAdapter {
	private List<DietPlanData> plans;
	private String customerId;
	private String dietType;
	private ArrayList extraData;

	@SuppressWarnings("deprecation")
	public DietDayPagerAdapter(FragmentManager fm, List<DietPlanData> plans, String customerId, String dietType, ArrayList extraData) {
		super(fm);
		this.plans = plans;
		this.customerId = customerId;
		this.dietType = dietType;
		this.extraData = extraData;
	}

	@Override
	public int getCount() {
		// A null plan list gives an empty pager instead of throwing.
		return plans == null ? 0 : plans.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Any failure while building the title, such as a bad index or a date that cannot be
		// formatted, is logged and the tab gets an empty title.
		try {
			String date = AppUtils.formatDate(plans.get(position).getDate());
			// The display name is padded by four spaces on each side, and the formatted date
			// follows on a new line in parentheses.
			return "    " + plans.get(position).getDisplayName() + "    " + "\n" + " (" + date + ")";
		} catch (Exception e) {
			AppUtils.logException(e);
		}
		return "";
	}

	@Override
	public Fragment getItem(int position) {
		return DietPlanFragment.newInstance(plans.get(position), dietType, customerId, extraData);
	}
}
