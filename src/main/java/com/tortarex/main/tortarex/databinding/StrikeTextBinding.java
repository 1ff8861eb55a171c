/*
 * Exposes a StrikeTextView, an icon, a price TextView, a label, a divider and a LinearLayout
 * container from one layout. The constructor sets up ViewDataBinding with the component, root and
 * local field count, then stores the six views in the order they are passed.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class StrikeTextBinding extends ViewDataBinding {

  @NonNull
  public final StrikeTextView strikeText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * price and label are both TextViews, so only argument order keeps them apart.
   */
  protected StrikeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrikeTextView strikeText, ImageView icon, TextView price,
      LinearLayout container, TextView label, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.strikeText = strikeText;
    this.icon = icon;
    this.price = price;
    this.container = container;
    this.label = label;
    this.divider = divider;
  }
}
