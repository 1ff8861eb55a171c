/*
 * Holds final, non-null references to a MaterialCardView and a TextView, passed to the constructor
 * along with the values ViewDataBinding needs; it declares no inflate method or data property.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView text;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.text = text;
  }
}
