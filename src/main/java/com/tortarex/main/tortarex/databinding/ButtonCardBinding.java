/*
 * Holds typed references to the views of a button card layout, so callers reach the button, card,
 * title, subtitle and icon without looking them up by id.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ButtonCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  /**
   * Callers supply views already found in the inflated layout. The base constructor takes the
   * component, root view and number of observed local fields, and then each reference is kept.
   */
  protected ButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, MaterialCardView card, TextView title, TextView subtitle,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.card = card;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
  }
}
