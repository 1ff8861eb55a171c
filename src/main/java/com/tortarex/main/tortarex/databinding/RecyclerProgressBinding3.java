/*
 * Binds a layout with a title text, a RecyclerView and a ProgressBar, storing each in a final
 * field; it has no layout variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each argument is stored once, in the order given; the final fields cannot be rebound later.
   */
  protected RecyclerProgressBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView listRecycler, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.listRecycler = listRecycler;
    this.progressBar = progressBar;
  }
}
