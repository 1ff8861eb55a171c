/*
 * Holds typed references to a RecyclerView, a divider, a progress bar, a NestedScrollView and a
 * content LinearLayout. A concrete subclass fills them once through the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * The arguments must follow this order: list, divider, progress bar, scroll container, then
   * content layout.
   */
  protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView itemList, @NonNull View divider, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.divider = divider;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.contentLayout = contentLayout;
  }

}
