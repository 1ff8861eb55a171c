/*
 * Abstract binding holding a CoordinatorLayout, a Toolbar and the binding object of an included
 * layout, each passed once to the constructor and kept final.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarCoordinatorBinding3 extends ViewDataBinding {
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
  /**
   * The included layout's views are reached through this nested binding, not as fields here.
   */
  public final com.tortarex.main.tortarex.databinding.ContentVideoCallThankyouBinding toolbarBinding;
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ToolbarCoordinatorBinding3(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
    , com.tortarex.main.tortarex.databinding.ContentVideoCallThankyouBinding toolbarBinding
    , androidx.appcompat.widget.Toolbar toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.toolbarBinding = toolbarBinding;
    this.toolbar = toolbar;
  }
}
