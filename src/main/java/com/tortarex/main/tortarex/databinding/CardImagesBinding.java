/*
 * Holds the view references of a card with a label and two images, one left and one right. The
 * constructor stores each view in a public final field, and it declares no bound variables or
 * setters, so callers fill the views themselves.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class CardImagesBinding extends ViewDataBinding {

  // views
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.TextView labelText;
  public final android.widget.ImageView leftImage;
  public final android.widget.ImageView rightImage;

  // methods
  protected CardImagesBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.ImageView leftImage,
    android.widget.ImageView rightImage,
    com.google.android.material.card.MaterialCardView card,
    android.widget.TextView labelText
  ) {
    // A subclass must pass the views in this order: left image, right image, card, label.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.card = card;
    this.labelText = labelText;
  }
}
