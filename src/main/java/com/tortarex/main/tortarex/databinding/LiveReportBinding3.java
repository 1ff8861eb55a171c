/*
 * Holds typed references to a check box, title and subtitle texts, a nested header binding, a
 * loading animation, a scroll view with a list and empty text, a tab strip, a footer text and a
 * pager. It also holds two bindable values, a LiveReportModelNew.Data item and a View. The class
 * is abstract with a protected constructor, so a subclass creates it and implements bindData to
 * accept the data item.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew;

public abstract class LiveReportBinding3 extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * A binding object rather than a plain view, so the header's widgets are reached through this
   * field.
   */
  @NonNull
  public final TextImageBinding2 headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView emptyText;

  /**
   * Holding both tabLayout and viewPager does not connect them. Keeping tabs in step with pages
   * needs separate wiring, such as TabLayoutMediator.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @Bindable
  protected LiveReportModelNew.Data data;

  @Bindable
  protected View rootView;

  protected LiveReportBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView titleText, TextView subtitleText, TextImageBinding2 headerLayout,
      LottieAnimationView loadingAnimation, NestedScrollView scrollView, RecyclerView recyclerView,
      TextView emptyText, TabLayout tabLayout, TextView footerText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.loadingAnimation = loadingAnimation;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.tabLayout = tabLayout;
    this.footerText = footerText;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the subclass decides how the item is stored and shown; the annotation allows
   * null.
   */
  public abstract void bindData(@Nullable LiveReportModelNew.Data data);
}
