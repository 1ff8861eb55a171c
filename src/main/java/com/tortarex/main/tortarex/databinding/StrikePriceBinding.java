/*
 * Holds a card with a title and two StrikeTextView prices, an original one and a discounted one,
 * as final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class StrikePriceBinding extends ViewDataBinding {
 @NonNull public final StrikeTextView originalPrice;
 @NonNull public final TextView titleText;
 @NonNull public final MaterialCardView cardView;
 @NonNull public final StrikeTextView discountPrice;
  /**
   * originalPrice and discountPrice share the StrikeTextView type, so swapping their arguments
   * compiles but points each field at the other's view.
   */
  protected StrikePriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrikeTextView originalPrice, TextView titleText, MaterialCardView cardView,
      StrikeTextView discountPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.originalPrice = originalPrice;
    this.titleText = titleText;
    this.cardView = cardView;
    this.discountPrice = discountPrice;
  }
}
