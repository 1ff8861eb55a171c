package com.tortarex.main.tortarex.smartReport;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e0;
import androidx.fragment.app.k0;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.PackageData;

/**
 * Two fixed tabs: position 0 shows HerbVed for the customer, position 1 shows recommendations for
 * the package.
 */
public class PackagePagerAdapter extends k0 {
  private Context context;
  private PackageData packageData;
  private String customerId;

  public PackagePagerAdapter(e0 fm, Context context, int behavior, PackageData packageData, String customerId) {
    super(fm, behavior);
    this.packageData = packageData;
    this.context = context;
    this.customerId = customerId;
  }

  @Override
  public int d() { return 2; }

  @Override
  public CharSequence f(int position) {
    switch (position) {
      case 0:
        return context.getString(R.string.herbVed);
      case 1:
        return context.getString(R.string.test);
      default:
        return "";
    }
  }

  @Override
  public Fragment t(int position) {
    switch (position) {
      case 0:
        return HerbvedFragment.newInstance(customerId);
      case 1:
        return RecommendationFragment.newInstance(packageData);
      default:
        // Never reached while d() returns 2.
        return null;
    }
  }
}
