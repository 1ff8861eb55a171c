/*
 * Holds the same five views as ProgressRecyclerBinding: list, divider, progress bar, scroll
 * container and content layout. It is a separate type, however, so one binding cannot be passed
 * where the other is expected.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressRecyclerSheetBinding extends ViewDataBinding {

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
   * The parameter order matches ProgressRecyclerBinding: list, divider, progress bar, scroll
   * container, then content layout.
   */
  protected ProgressRecyclerSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull RecyclerView itemList, @NonNull View divider,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollContainer,
      @NonNull LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemList = itemList;
    this.divider = divider;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.contentLayout = contentLayout;
  }

}
