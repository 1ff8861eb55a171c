/*
 * Keeps final references to a material card and a text view from one layout. The protected
 * constructor assigns each exactly once, so callers reach both views through the fields instead of
 * repeated view lookups.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView itemText;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView itemCard, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCard = itemCard;
    this.itemText = itemText;
  }
}
