/*
 * Exposes a card and its text view from a label card layout as final fields, set once by the
 * constructor after ViewDataBinding is set up with the component, root and local field count.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardLabelBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView text;

  protected CardLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.text = text;
  }
}
