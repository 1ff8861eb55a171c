/*
 * Keeps direct references to the views of the activity_backend_promotional layout: an app bar with
 * a collapsing toolbar, a button, a coordinator, an image, a fragment container, a toolbar and a
 * title. Callers get an instance through the inflate overloads. The one-argument form supplies
 * DataBindingUtil's default component and defers to the two-argument form, which has
 * ViewDataBinding inflate the layout and return the concrete binding. Each view field is final and
 * set once in the constructor, so it stays tied to the same inflated tree for the life of the
 * binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ActivityBackendPromotionalBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  /**
   * Protected because only a subclass can build this abstract type. The super call runs first, so
   * the base class records the root view and sizes its observer slots from _localFieldCount before
   * the view fields are filled.
   */
  protected ActivityBackendPromotionalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, MaterialButton button,
      CoordinatorLayout coordinator, ImageView image, FragmentContainerView fragmentContainer,
      Toolbar toolbar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.button = button;
    this.coordinator = coordinator;
    this.image = image;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.title = title;
  }

  @NonNull
  public static ActivityBackendPromotionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBackendPromotionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the returned root belongs to no view group, so
    // the caller must install binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<ActivityBackendPromotionalBinding>inflateInternal(inflater, R.layout.activity_backend_promotional, null, false, component);
  }
}
