/*
 * Declares the binding type for a screen built from a CoordinatorLayout, a Toolbar and a
 * FrameLayout. Each view is a final public field that a subclass fills once through the protected
 * constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout activity_home_collection: one public field per view the screen code uses. */
public abstract class ToolbarContainerBase extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  /**
   * The views must arrive already found and cast; _localFieldCount tells ViewDataBinding how many
   * observable fields a subclass will watch.
   */
  protected ToolbarContainerBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

}
