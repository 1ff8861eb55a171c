/*
 * Binds one diet entry row: a card with title, calories, quantity, an image container and a remove
 * button. The diet data item is the only bound value. Subclasses implement setDietData to store
 * the value and update the views, and getDietData returns whatever was stored last.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class DietDataItemBinding extends ViewDataBinding {

  // views
  public final android.widget.TextView caloriesText;
  public final android.widget.FrameLayout imageContainer;
  public final android.widget.TextView quantityText;
  public final android.widget.ImageButton removeButton;
  public final android.widget.TextView titleText;
  public final com.google.android.material.card.MaterialCardView card;

  // bound fields
  protected com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData dietData;

  // methods
  protected DietDataItemBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.TextView titleText,
    com.google.android.material.card.MaterialCardView card,
    android.widget.TextView caloriesText,
    android.widget.FrameLayout imageContainer,
    android.widget.TextView quantityText,
    android.widget.ImageButton removeButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.card = card;
    this.caloriesText = caloriesText;
    this.imageContainer = imageContainer;
    this.quantityText = quantityText;
    this.removeButton = removeButton;
  }

  /**
   * Takes null as well as a value; this class fixes neither how a subclass clears the row nor when
   * it rebinds.
   */
  public abstract void setDietData (
    @androidx.annotation.Nullable com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData value
  );

  /**
   * Returns the stored field as it is, so it is null until a subclass stores a value.
   */
  @androidx.annotation.Nullable
  public com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData getDietData() {
    return dietData;
  }
}
