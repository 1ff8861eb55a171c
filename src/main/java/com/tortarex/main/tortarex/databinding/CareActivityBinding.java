/*
 * Binding for an activity layout that exposes a FrameLayout container, a Toolbar, a
 * CoordinatorLayout and a title TextView. Two static helpers build it through
 * ViewDataBinding.inflateInternal, using either the default or a caller-supplied binding
 * component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class CareActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order must match the field names, since two of the parameters are plain TextView
   * or layout views that are easy to mix up. Nothing beyond storage happens here.
   */
  protected CareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, Toolbar toolbar, CoordinatorLayout coordinatorLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static CareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil.getDefaultComponent() on to inflateWithComponent, so both paths
    // inflate the same layout.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CareActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToParent is false, LayoutInflater builds no layout
    // params from the root element's layout attributes. The root comes back unattached.
    return (CareActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_care, null, false, component);
  }
}
