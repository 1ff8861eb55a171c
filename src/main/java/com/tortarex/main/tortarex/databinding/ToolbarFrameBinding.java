/*
 * Holds three views of a screen frame: a toolbar, a FrameLayout container for content, and their
 * coordinator layout. It binds no variables and offers no inflate method, so it is created through
 * a subclass and the caller places content into container.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final Toolbar toolbar;

  public final CoordinatorLayout coordinatorLayout;

  protected ToolbarFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }
}
