/*
 * Holds final references to an app bar, a toolbar, a coordinator layout, a title TextView and a
 * nested ProgressBinding, all set in the constructor. It declares no inflate method or bindable
 * data.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A child binding for an included layout rather than a view; its own fields reach the views of
   * that layout.
   */
  @NonNull
  public final ProgressBinding toolbarInclude;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBinding toolbarInclude, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarInclude = toolbarInclude;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
  }
}
