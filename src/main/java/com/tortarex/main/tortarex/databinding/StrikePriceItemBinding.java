/*
 * Holds typed references to a price card's views: title, current, original and discount prices, an
 * offer text, a StrikeTextView price, an icon, a divider and two layouts. All are final and
 * assigned once in the protected constructor, and the class declares no bindable variables, so
 * prices are written to the views directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class StrikePriceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final StrikeTextView strikePriceText;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View dividerView;

  /**
   * ViewDataBinding receives the component, root and local field count before each view is stored
   * unchanged.
   */
  protected StrikePriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialCardView cardView, TextView priceText,
      TextView originalPriceText, TextView discountText, LinearLayout priceLayout,
      LinearLayout detailsLayout, StrikeTextView strikePriceText, TextView offerText,
      ImageView iconImage, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cardView = cardView;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.priceLayout = priceLayout;
    this.detailsLayout = detailsLayout;
    this.strikePriceText = strikePriceText;
    this.offerText = offerText;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
  }
}
