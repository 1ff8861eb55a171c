/*
 * Holds final, non-null references to five views: a button, a RecyclerView, an image button, a
 * progress bar and a plain View, all set once in the constructor. It declares no inflate method or
 * bindable data of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any kind of widget in the layout can fill this slot, and only generic
   * View calls apply without a cast.
   */
  @NonNull
  public final View emptyView;

  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, RecyclerView recyclerView, ImageButton imageButton,
      ProgressBar progressBar, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
    this.imageButton = imageButton;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
  }
}
