/*
 * Two-tab pager. Tab 0 shows HerbvedFragment built from the customer id, and tab 1 shows
 * RecommendationFragment built from the package data. Tab titles come from string resources in the
 * same order.
 */
package com.tortarex.main.tortarex.smartReport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.PackageData;

public class PackagePagerAdapter extends FragmentPagerAdapter {
  private Context context;
  private PackageData packageData;
  private String customerId;

  public PackagePagerAdapter(FragmentManager fm, Context context, int behavior, PackageData packageData, String customerId) {
    super(fm, behavior);
    this.packageData = packageData;
    this.context = context;
    this.customerId = customerId;
  }

  @Override
  public int getCount() { return 2; }

  @Override
  public CharSequence getPageTitle(int position) {
    switch (position) {
      case 0:
        return context.getString(R.string.herbVed);
      case 1:
        return context.getString(R.string.test);
      // Any other position gets an empty title.
      default:
        return "";
    }
  }

  @Override
  public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return HerbvedFragment.newInstance(customerId);
      case 1:
        return RecommendationFragment.newInstance(packageData);
      default:
        // Never reached while getCount() returns 2.
        return null;
    }
  }
}
