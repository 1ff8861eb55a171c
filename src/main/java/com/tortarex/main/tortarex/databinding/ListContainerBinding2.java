/*
 * Keeps final references to a FrameLayout, a ProgressBar, a RecyclerView and two nested bindings,
 * statusView and footerView. Those two are binding objects rather than views, so their widgets are
 * reached through them. Instances come from a subclass, since the constructor is protected.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintImageLabelBinding statusView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ButtonBarBinding footerView;

  protected ListContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ConstraintImageLabelBinding statusView, ProgressBar progressBar,
      RecyclerView recyclerList, ButtonBarBinding footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.statusView = statusView;
    this.progressBar = progressBar;
    this.recyclerList = recyclerList;
    this.footerView = footerView;
  }
}
