/*
 * Exposes a ConstraintLayout, a RecyclerView, title and subtitle texts and a ProgressBar, with no
 * bindable variables or inflate helpers. The subclass supplies the views in constructor order:
 * rootLayout, recyclerView, titleText, subtitleText, progressBar.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding extends ViewDataBinding {

  /**
   * The type is written fully qualified because ConstraintLayout is not imported in this file.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout, RecyclerView recyclerView,
      TextView titleText, TextView subtitleText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }

}
