/*
 * Holds typed references to the views of the activity_indigo layout: an app bar with a collapsing
 * toolbar, a toolbar, a title, an image, a progress bar, a divider and a frame container, inside a
 * coordinator layout. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, which returns a concrete subclass whose constructor fills the
 * fields. Callers then read the public final fields instead of looking views up by id.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortarex.main.tortarex.R;

/**
 * Abstract because a subclass supplies the constructor arguments; callers obtain an instance only
 * through inflate.
 */
public abstract class ActivityIndigoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  protected ActivityIndigoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, FrameLayout frameContainer,
      TextView titleText, ImageView imageView, ProgressBar progressBar, View divider,
      Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.divider = divider;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

  @NonNull
  public static ActivityIndigoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless DataBindingUtil.setDefaultComponent
    // was called earlier.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIndigoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no layout params are built for the
    // root and it is added nowhere. The caller must pass the root view to setContentView.
    return ViewDataBinding.<ActivityIndigoBinding>inflateInternal(inflater, R.layout.activity_indigo, null, false, component);
  }
}
