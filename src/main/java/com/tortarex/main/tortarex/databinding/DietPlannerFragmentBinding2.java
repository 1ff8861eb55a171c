/*
 * Binding for a diet-planner layout that exposes a RecyclerView, a LinearLayout, a ProgressBar and
 * a NestedScrollView. It carries one bound variable of type DayWiseResponse.Data. The variable is
 * set through an abstract setter that a subclass implements and is kept in the protected field
 * mDayWiseData, which has no getter here. Static helpers inflate the layout through
 * ViewDataBinding.inflateInternal.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public abstract class DietPlannerFragmentBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Null until assigned. With no getter in this class, only subclasses and same-package code can
   * read it.
   */
  protected DayWiseResponse.Data mDayWiseData;

  protected DietPlannerFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout contentLayout, ProgressBar progressBar,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  /**
   * Callers hand the day's data here instead of touching views. How the data reaches the views is
   * up to the implementing subclass, and null is allowed.
   */
  public abstract void setDayWiseData(@Nullable DayWiseResponse.Data dayWiseData);

  @NonNull
  public static DietPlannerFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component, so both entry points inflate the same layout.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DietPlannerFragmentBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root (null parent, attachToParent false) cast to this type.
    return (DietPlannerFragmentBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.diet_planner_fragment, null, false, component);
  }
}
