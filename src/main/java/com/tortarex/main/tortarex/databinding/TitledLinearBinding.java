/*
 * Abstract binding that keeps a LinearLayout and a TextView from its layout as final fields. It
 * has no variables or inflate helpers, and a subclass passes both views to the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitledLinearBinding extends ViewDataBinding {
  @NonNull public final LinearLayout container;

  @NonNull public final TextView titleText;

  protected TitledLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }
}
