/*
 * Holds a divider view and two text views. The labelText field is unannotated, so its nullness is
 * not promised, unlike the other two.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleName;
  public final android.widget.TextView labelText;

  protected ViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleName, android.widget.TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleName = titleName;
    this.labelText = labelText;
  }
}
