/*
 * Holds a row of a title, an icon, a subtitle and a value text. The constructor stores the four
 * views in public final fields, and there are no bound variables, so callers fill the texts and
 * image themselves.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageBinding2 extends ViewDataBinding {

  // views
  public final android.widget.TextView titleText;
  public final android.widget.ImageView iconImage;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView valueText;

  // methods
  protected TextImageBinding2 (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    android.widget.TextView titleText,
    android.widget.ImageView iconImage,
    android.widget.TextView subtitleText,
    android.widget.TextView valueText
  ) {
    // The argument order, title, icon, subtitle and value, is the contract that every subclass
    // must follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }
}
