/*
 * Abstract binding holding a MaterialCardView and a TextView, both passed once to the constructor
 * and kept in final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.TextView text;

  protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.card.MaterialCardView card
    , android.widget.TextView text
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.text = text;
  }
}
