/*
 * Holds the card and the text view of a small text card layout in final fields, filled once by the
 * constructor after ViewDataBinding receives the component, root view and local field count.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTextBinding2 extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView text;

  protected CardTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.text = text;
  }
}
