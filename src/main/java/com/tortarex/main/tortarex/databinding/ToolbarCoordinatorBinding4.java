/*
 * Typed holder for a Toolbar and a CoordinatorLayout, stored by the protected constructor after
 * ViewDataBinding receives the binding component, root view and local field count. It declares no
 * variables and no inflate helper.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCoordinatorBinding4 extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  protected ToolbarCoordinatorBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }
}
