/*
 * Holds typed references to a price option card: original and discount prices as StrikeTextViews,
 * a title, the MaterialCardView and a RadioButton for selection. A concrete subclass passes them
 * once through the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class StrikeTextPriceBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView cardLayout;

  @NonNull
  public final StrikeTextView discountPrice;

  @NonNull
  public final StrikeTextView originalPrice;

  @NonNull
  public final RadioButton priceRadio;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order differs from the field declarations. originalPrice and discountPrice share
   * a type, so swapping them would still compile.
   */
  protected StrikeTextPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull StrikeTextView originalPrice, @NonNull TextView titleText,
      @NonNull MaterialCardView cardLayout, @NonNull StrikeTextView discountPrice,
      @NonNull RadioButton priceRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.originalPrice = originalPrice;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.discountPrice = discountPrice;
    this.priceRadio = priceRadio;
  }

}
