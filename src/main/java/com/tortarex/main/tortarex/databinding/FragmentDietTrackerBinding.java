/*
 * Holds the view references of the diet tracker screen and creates it from its layout. The two
 * inflate methods end up in ViewDataBinding.inflateInternal with no parent, so the caller attaches
 * the returned root. The views cover a calorie summary, a date, a meal list with an empty-state
 * text, progress views and an included header binding; there are no bound variables.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class FragmentDietTrackerBinding extends ViewDataBinding {

  // views
  public final android.widget.TextView caloriesText;
  public final android.widget.TextView dateText;
  public final android.widget.FrameLayout contentFrame;
  public final android.widget.TextView emptyText;
  public final android.view.View divider;
  public final android.widget.ProgressBar progressBar;
  /**
   * The header is an included layout, so it is exposed as its own binding rather than as a plain
   * view.
   */
  public final com.tortarex.main.tortarex.databinding.SingleTextBinding7 headerInclude;
  public final androidx.recyclerview.widget.RecyclerView mealsList;
  public final android.widget.LinearLayout mealsLayout;
  public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
  public final android.widget.TextView headerText;
  /**
   * A constraint Group sets the visibility of all the views it references at once.
   */
  public final androidx.constraintlayout.widget.Group summaryGroup;
  public final android.widget.TextView calorieStatusText;

  // methods
  protected FragmentDietTrackerBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.TextView caloriesText,
    com.tortarex.main.tortarex.databinding.SingleTextBinding7 headerInclude,
    android.widget.TextView dateText,
    android.widget.TextView emptyText,
    android.widget.LinearLayout mealsLayout,
    androidx.constraintlayout.widget.Group summaryGroup,
    android.view.View divider,
    android.widget.ProgressBar progressBar,
    android.widget.FrameLayout contentFrame,
    com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator,
    android.widget.TextView headerText,
    androidx.recyclerview.widget.RecyclerView mealsList, android.widget.TextView calorieStatusText) {
    // The constructor's parameter order differs from the field order, and subclasses must follow
    // the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.caloriesText = caloriesText;
    this.headerInclude = headerInclude;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.mealsLayout = mealsLayout;
    this.summaryGroup = summaryGroup;
    this.divider = divider;
    this.progressBar = progressBar;
    this.contentFrame = contentFrame;
    this.progressIndicator = progressIndicator;
    this.headerText = headerText;
    this.mealsList = mealsList;
    this.calorieStatusText = calorieStatusText;
  }

  /**
   * Uses the default component set through DataBindingUtil, which may be null when none was set.
   */
  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentDietTrackerBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentDietTrackerBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable java.lang.Object component
  ) {
    // With a null parent and attachToParent false, the inflated root has no parent, so the caller
    // must add it to a container.
    return (FragmentDietTrackerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_diet_tracker, null, false, component);
  }
}
