/*
 * Stores five views of one layout as public final fields: a constraint root, a material card, an
 * icon and two text views. Each field is assigned once in the protected constructor and never
 * reassigned, so a reference read from the binding stays the same object for the binding's whole
 * life.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardViewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView itemCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameter order (title, card, subtitle, icon, root) must match what the caller passes;
   * swapping the two TextView arguments still compiles but silently exchanges titleText and
   * subtitleText.
   */
  protected CardViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialCardView itemCard, TextView subtitleText, ImageView iconView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.itemCard = itemCard;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
  }
}
