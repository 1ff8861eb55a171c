/*
 * Exposes two image views and three text views of a row layout, and holds one
 * DietTrackerResponse.SlotData for the row's binding expressions to read. The concrete subclass
 * implements setSlotData.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.dietPlanner.model.DietTrackerResponse;

public abstract class DietSlotItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @Bindable
  protected DietTrackerResponse.SlotData mSlotData;

  /**
   * Parameter order differs from field order, so the subclass must pass arrowView, firstText,
   * secondText, thirdText, iconView in exactly this sequence. Swapping two of the TextView
   * arguments would still compile.
   */
  protected DietSlotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowView, TextView firstText, TextView secondText, TextView thirdText,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.firstText = firstText;
    this.iconView = iconView;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setSlotData(@Nullable DietTrackerResponse.SlotData slotData);

}
