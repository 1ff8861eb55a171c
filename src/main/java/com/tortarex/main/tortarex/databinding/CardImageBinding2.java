/*
 * Holds the view references of a card layout with one image. The constructor stores the card and
 * its icon in public final fields that callers use directly; it declares no bound variables.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class CardImageBinding2 extends ViewDataBinding {

  // views
  public final android.widget.ImageView iconImage;
  public final com.google.android.material.card.MaterialCardView card;

  // methods
  protected CardImageBinding2 (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    com.google.android.material.card.MaterialCardView card,
    android.widget.ImageView iconImage
  ) {
    // The local field count is passed on so the base class can size its slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.iconImage = iconImage;
  }
}
