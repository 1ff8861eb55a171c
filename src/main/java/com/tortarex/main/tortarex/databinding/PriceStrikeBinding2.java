/*
 * Holds a card and a StrikeTextView for a price, both assigned once by the constructor from views
 * a subclass supplies; it adds no variables or binding logic.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class PriceStrikeBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final StrikeTextView priceText;

  protected PriceStrikeBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, StrikeTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.priceText = priceText;
  }
}
