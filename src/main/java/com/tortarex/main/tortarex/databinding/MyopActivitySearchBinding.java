/*
 * Keeps final references to a search screen's app bar, toolbar, tabs, result list and loaders. It
 * also holds a second group of views for a risk habit list, selected tests and a search area. The
 * one-argument inflate fills in the default binding component, and the two-argument form calls
 * inflateInternal with no parent, so callers get a detached root. The constructor takes every view
 * positionally and assigns each field once.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.R;

public abstract class MyopActivitySearchBinding extends ViewDataBinding {
  public final android.widget.ProgressBar riskHabitLoader;
  public final androidx.recyclerview.widget.RecyclerView riskHabitRecycler;
  public final android.widget.LinearLayout selectedTestsLayout;
  public final android.widget.TextView riskHabitErrorText;
  public final android.widget.LinearLayout searchLayout;
 @NonNull public final AppBarLayout appBar;
 @NonNull public final FrameLayout container;
 @NonNull public final TextView titleText;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final ProgressBar loadingBar;
 @NonNull public final RecyclerView resultList;
 @NonNull public final View firstDivider;
 @NonNull public final View secondDivider;
 @NonNull public final TabLayout tabLayout;
 @NonNull public final Toolbar toolbar;
 @NonNull public final CoordinatorLayout coordinatorLayout;
  /**
   * Many parameters share types: three ProgressBars, two Views, two LinearLayouts and two
   * TextViews. A plain View slot also accepts any widget, so only position decides which field
   * each argument fills.
   */
  protected MyopActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, TextView titleText, ProgressBar progressBar,
      ProgressBar loadingBar, RecyclerView resultList, View firstDivider, View secondDivider,
      TabLayout tabLayout, Toolbar toolbar, CoordinatorLayout coordinatorLayout, android.widget.ProgressBar riskHabitLoader, androidx.recyclerview.widget.RecyclerView riskHabitRecycler, android.widget.LinearLayout selectedTestsLayout, android.widget.TextView riskHabitErrorText, android.widget.LinearLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.resultList = resultList;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.riskHabitLoader = riskHabitLoader;
    this.riskHabitRecycler = riskHabitRecycler;
    this.selectedTestsLayout = selectedTestsLayout;
    this.riskHabitErrorText = riskHabitErrorText;
    this.searchLayout = searchLayout;
  }
 @NonNull
 public static MyopActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static MyopActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object bindingComponent) {
    // Null root with attachToRoot false leaves layout parameters on the layout's root unapplied
    // until something adds the view to a parent.
    return inflateInternal(inflater, R.layout.myop_activity_search, null, false, bindingComponent);
  }
}
