/*
 * Holds a material card and the title text inside it. The constructor only stores both references;
 * there are no bound variables.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class MaterialCardTextBinding extends ViewDataBinding {

  // views
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.TextView titleText;

  // methods
  protected MaterialCardTextBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.TextView titleText,
    com.google.android.material.card.MaterialCardView card
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.card = card;
  }
}
