/*
 * Binds a single-button diet row and keeps a bindable DayWiseResponse.Diets value. setDiet is left
 * to implementations, and getDiet returns the stored field, which is null until assigned.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public abstract class DietItemBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @Bindable
  protected DayWiseResponse.Diets mDiet;

  /**
   * Apart from the base arguments for component, root and local field count, only the button is
   * passed in.
   */
  protected DietItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setDiet(@Nullable DayWiseResponse.Diets diet);

  @androidx.annotation.Nullable
  public DayWiseResponse.Diets getDiet() {
    return mDiet;
  }
}
