/*
 * Holds a linear container, a title, an icon and a RecyclerView from one layout as final fields,
 * each set once by the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearRecyclerBinding extends ViewDataBinding {
 @NonNull public final LinearLayout container;
 @NonNull public final TextView titleText;
 @NonNull public final ImageView iconImage;
 @NonNull public final RecyclerView recyclerView;
  /**
   * The four view arguments have types that are not subtypes of each other, so a misordered call
   * fails to compile rather than binding the wrong view.
   */
  protected LinearRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, ImageView iconImage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
  }
}
