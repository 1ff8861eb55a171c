/*
 * Abstract binding for an app bar layout. It keeps the AppBarLayout, Toolbar and CoordinatorLayout
 * as views, and keeps toolbarBinding as a TabContainerBinding, which is a nested binding object
 * rather than a view. It has no variables or inflate helpers, and the subclass supplies all four
 * references through the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarAppBarBinding2 extends ViewDataBinding {
  @NonNull public final AppBarLayout appBar;

  @NonNull public final TabContainerBinding toolbarBinding;

  @NonNull public final Toolbar toolbar;

  @NonNull public final CoordinatorLayout coordinator;

  protected ToolbarAppBarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TabContainerBinding toolbarBinding, Toolbar toolbar,
      CoordinatorLayout coordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.toolbar = toolbar;
    this.coordinator = coordinator;
  }
}
