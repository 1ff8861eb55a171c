/*
 * Binds a layout with a toolbar, a coordinator layout and a FrameLayout container, each held in a
 * final field; there are no layout variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Stores the three views once, in parameter order; the fields are final, so they stay tied to
   * this inflated tree.
   */
  protected ToolbarFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }
}
