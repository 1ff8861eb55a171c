/*
 * Exposes a card with a title and a subtitle text view. Both TextViews have the same type, so the
 * constructor relies on argument order to put each in the right field after ViewDataBinding is set
 * up.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardTitleBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  protected CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
  }
}
