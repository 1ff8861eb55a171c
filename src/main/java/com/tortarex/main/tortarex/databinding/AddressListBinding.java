/*
 * Holds final references to the frame, button, progress bar, toolbar and coordinator layout of the
 * activity_address_list layout, each set once by the constructor. The two static inflate methods
 * create an instance from that layout. The shorter one fills in the default binding component and
 * then delegates to the longer one.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class AddressListBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final MaterialButton button;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final CoordinatorLayout coordinatorLayout;

  protected AddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, MaterialButton button, ProgressBar progressBar, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.button = button;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent returns the component set for the whole app, or null if
    // none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToParent false, so the root of the returned binding
    // is detached and the caller places it, for example with setContentView(getRoot()).
    return ViewDataBinding.<AddressListBinding>inflateInternal(inflater, R.layout.activity_address_list, null, false, component);
  }
}
