/*
 * Holds direct references to the views of one consumed-diet row, along with the row's bindable
 * DayWiseResponse.ConsumedDietData. A concrete subclass implements setConsumedDietData and the
 * expressions that read the field. setData and getData give the same variable a second name: they
 * write through the abstract setter and read the protected field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public abstract class ConsumedDietItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout container;
  public final com.google.android.material.button.MaterialButton removeButton;

  @Bindable
  protected DayWiseResponse.ConsumedDietData mConsumedDietData;

  protected ConsumedDietItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, ImageView iconImage, TextView detailText,
      LinearLayout container, com.google.android.material.button.MaterialButton removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.detailText = detailText;
    this.container = container;
    this.removeButton = removeButton;
  }

  public abstract void setConsumedDietData(@Nullable DayWiseResponse.ConsumedDietData consumedDietData);

  /** The adapter sets the row's item as "data"; it is the consumedDietData variable. */
  @Nullable
  public DayWiseResponse.ConsumedDietData getData() {
    return mConsumedDietData;
  }

  /**
   * Goes through the abstract setter, so setData and setConsumedDietData have the same effect.
   */
  public void setData(@Nullable DayWiseResponse.ConsumedDietData data) {
    setConsumedDietData(data);
  }
}
