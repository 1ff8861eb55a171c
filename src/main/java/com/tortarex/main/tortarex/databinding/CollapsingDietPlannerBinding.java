/*
 * Exposes the action button, collapsing toolbar, coordinator layout, toolbar and title text of a
 * layout, and carries three bindable values: the owning DietPlannerActivityNew, a
 * DietPlanViewModel and one DayWiseResponse.Data item. A concrete subclass supplies the views
 * through the protected constructor. No setters are declared in this class, so the bindable fields
 * are filled by code outside it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;

public abstract class CollapsingDietPlannerBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected DietPlannerActivityNew mActivity;

  @Bindable
  protected DietPlanViewModel mViewModel;

  @Bindable
  protected DayWiseResponse.Data mDayWise;

  protected CollapsingDietPlannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

}
