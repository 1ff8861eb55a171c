/*
 * Abstract binding holding a button, a TabLayout, a Toolbar, a CoordinatorLayout and a ViewPager,
 * all set once in the constructor; the last two fields are declared after it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public final android.widget.Button button;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button button
    , com.google.android.material.tabs.TabLayout tabLayout
    , androidx.appcompat.widget.Toolbar toolbar
    , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
    , androidx.viewpager.widget.ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
    this.viewPager = viewPager;
  }

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * A ViewPager from androidx.viewpager, not ViewPager2, so the TabLayout is linked to it
     * through setupWithViewPager.
     */
    public final androidx.viewpager.widget.ViewPager viewPager;
}
