/*
 * Holds four text views and an icon from one summary layout as final fields, each set once in the
 * constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageSummaryBinding extends ViewDataBinding {
 @NonNull public final TextView titleText;
 @NonNull public final TextView subtitleText;
 @NonNull public final TextView valueText;
 @NonNull public final TextView statusText;
 @NonNull public final ImageView iconImage;
  /**
   * The four TextView parameters differ only by position, so their order must match the layout's
   * title, subtitle, value and status views.
   */
  protected TextImageSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView valueText, TextView statusText,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.iconImage = iconImage;
  }
}
