/*
 * Abstract binding that exposes a card, a divider and three TextViews as public final fields for
 * code that fills them in; a concrete subclass locates the views and passes them to the
 * constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout report_tat_inner_row: one public field per view the screen code uses. */
public abstract class CardContentBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView valueText;

  /**
   * Parameters run in alphabetical order of field name, not layout order, so a subclass must pass
   * each view in the matching position; swapping two TextViews still compiles but swaps titleText
   * and subtitleText.
   */
  protected CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView cardView, android.view.View divider, android.widget.TextView subtitleText, android.widget.TextView titleText, android.widget.TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

}
