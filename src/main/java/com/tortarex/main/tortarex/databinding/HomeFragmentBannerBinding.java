/*
 * Binds the home_fragment_banner layout: a ViewPager2 for banner pages, a BubbleViewPagerIndicator
 * with its LinearLayout container, and an image view. Nothing here links the pager to the
 * indicator, so the caller has to connect them after inflating.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.BubbleViewPagerIndicator;

public abstract class HomeFragmentBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final BubbleViewPagerIndicator pagerIndicator;

  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * The parameter list starts with bannerPager, while the fields start with imageView. Callers
   * must match this list, because passing two views of the same type in swapped positions still
   * compiles.
   */
  protected HomeFragmentBannerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ViewPager2 bannerPager, @NonNull ImageView imageView,
      @NonNull BubbleViewPagerIndicator pagerIndicator, @NonNull LinearLayout indicatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.imageView = imageView;
    this.pagerIndicator = pagerIndicator;
    this.indicatorLayout = indicatorLayout;
  }

  @NonNull
  public static HomeFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters on the root element only
    // take effect once the root is added to a container.
    return ViewDataBinding.<HomeFragmentBannerBinding>inflateInternal(inflater, R.layout.home_fragment_banner, null, false, component);
  }
}
