/*
 * Holds a container, a list, a title and a divider from one layout as final fields, with no
 * inflate helper.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding extends ViewDataBinding {
 @NonNull public final LinearLayout container;
 @NonNull public final RecyclerView itemList;
 @NonNull public final TextView titleText;
 @NonNull public final View divider;
  /**
   * divider is typed as plain View, so any of the other three views would also type-check in its
   * slot. The argument order must match the layout.
   */
  protected ListContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView itemList, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.itemList = itemList;
    this.titleText = titleText;
    this.divider = divider;
  }
}
