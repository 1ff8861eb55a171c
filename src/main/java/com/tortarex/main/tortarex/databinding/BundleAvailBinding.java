/*
 * Binds the fragment_bundle_avail layout by holding its six views as final fields and one
 * BundleAvailFragment variable, and creates instances through inflate, which goes through
 * inflateWithComponent to ViewDataBinding.inflateInternal. The layout is inflated with no parent,
 * so the caller has to place the returned root itself.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.mydentalplan.BundleAvailFragment;

public abstract class BundleAvailBinding extends ViewDataBinding {

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final MaterialButton actionButton;

  @NonNull public final LinearLayout container;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final ProgressBar progressBar;

  /**
   * Backing field for the fragment variable; this class only reads it in getFragment, which
   * returns null until something assigns it.
   */
  protected BundleAvailFragment mFragment;

  protected BundleAvailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, MaterialButton actionButton, LinearLayout container,
      TextView titleText, TextView subtitleText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
  }

  public abstract void setFragment(@Nullable BundleAvailFragment fragment);

  @androidx.annotation.Nullable
  public BundleAvailFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static BundleAvailBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil and may be null, in which case no custom
    // binding component is passed on.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BundleAvailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree, so no parent layout params are
    // applied. The cast holds only if the layout resolves to a subclass of this binding.
    return ((BundleAvailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bundle_avail, null, false, component));
  }
}
