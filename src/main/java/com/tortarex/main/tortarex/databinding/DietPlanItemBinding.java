/*
 * Exposes the views of one diet plan row and a bindable diet plan item that a subclass pushes into
 * them through setDietPlan. The view references are final and assigned once in the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList;

public abstract class DietPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until the subclass's setter assigns it; the Bindable mark gives it a property id
   * for change notification.
   */
  @Bindable
  protected DietPlanList.DietPlan mDietPlan;

  protected DietPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, LinearLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  public abstract void setDietPlan(@Nullable DietPlanList.DietPlan dietPlan);
}
