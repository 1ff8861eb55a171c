/*
 * Holds a card that has an icon, a label and an action button. The constructor stores each view in
 * a public final field; with no bound variables, callers set the text, image and click handling
 * directly.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class MaterialButtonCardBinding extends ViewDataBinding {

  // views
  public final com.google.android.material.button.MaterialButton actionButton;
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.TextView labelText;
  public final android.widget.ImageView iconImage;

  // methods
  protected MaterialButtonCardBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    com.google.android.material.button.MaterialButton actionButton,
    android.widget.ImageView iconImage,
    android.widget.TextView labelText,
    com.google.android.material.card.MaterialCardView card
  ) {
    // The button comes first and the card last, so subclasses must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.card = card;
  }
}
