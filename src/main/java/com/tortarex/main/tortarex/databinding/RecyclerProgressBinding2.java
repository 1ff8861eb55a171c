/*
 * Holds a RecyclerView, a LinearLayout container and a ProgressBar from one layout in final
 * fields. The constructor sets up ViewDataBinding with the component, root and local field count
 * first, then stores the three views in the order given.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerProgressBinding2 extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  protected RecyclerProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout container, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.container = container;
    this.progress = progress;
  }
}
