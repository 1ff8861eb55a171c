/*
 * Abstract binding for a layout with an ImageView, a LinearLayout and a RecyclerView. It has no
 * variables or inflate helpers and simply stores the three views that a subclass hands to the
 * constructor. Nothing here attaches an adapter or layout manager to recyclerView.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
  @NonNull public final ImageView image;

  @NonNull public final LinearLayout container;

  @NonNull public final RecyclerView recyclerView;

  protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.recyclerView = recyclerView;
  }
}
