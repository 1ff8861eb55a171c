/*
 * Holds a divider view, a text view and an icon from one layout in final fields, assigned once
 * after the base ViewDataBinding constructor receives the component, root view and local field
 * count.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewImageTextBinding extends ViewDataBinding {

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView icon;

  protected ViewImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView text, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.text = text;
    this.icon = icon;
  }
}
