/*
 * Holds final references to a scrolling list layout's RecyclerView, divider, progress bar, scroll
 * view and content area. It declares no inflate or bind helper of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollBinding extends ViewDataBinding {
 @NonNull public final RecyclerView recyclerView;
 @NonNull public final View divider;
 @NonNull public final ProgressBar progressBar;
 @NonNull public final NestedScrollView scrollView;
 @NonNull public final LinearLayout contentLayout;
  /**
   * divider is a plain View, so any other view argument would also compile in its position. The
   * order must match the layout's views.
   */
  protected RecyclerScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View divider, ProgressBar progressBar, NestedScrollView scrollView,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
  }
}
