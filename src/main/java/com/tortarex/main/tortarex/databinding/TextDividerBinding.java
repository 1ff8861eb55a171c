/*
 * Holds a title TextView and a divider View from one layout as final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextDividerBinding extends ViewDataBinding {
 @NonNull public final TextView titleText;
 @NonNull public final View divider;
  /**
   * A TextView is also a View, so swapped arguments would still compile.
   */
  protected TextDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }
}
