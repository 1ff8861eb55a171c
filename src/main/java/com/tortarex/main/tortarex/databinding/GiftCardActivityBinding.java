/*
 * Holds typed references to the views of the gift_card_activity layout and creates itself through
 * the data-binding library. Each inflate overload ends in ViewDataBinding.inflateInternal, which
 * inflates the layout, builds a concrete subclass and returns it with every view field filled by
 * the constructor. It declares no bound variable, so callers work only through the view fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class GiftCardActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in a different order than the fields are declared, with contentFrame first and
   * coordinatorLayout last, so a caller must follow this parameter list and not the field list.
   */
  protected GiftCardActivityBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull FrameLayout contentFrame, @NonNull MaterialButton buyButton,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton shareButton,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.coordinatorLayout = coordinatorLayout;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.shareButton = shareButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static GiftCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component from DataBindingUtil, which is null unless
    // one was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attachToParent mean the returned root has no parent yet, so the
    // caller must attach binding.getRoot() itself, for example with setContentView.
    return ViewDataBinding.<GiftCardActivityBinding>inflateInternal(inflater, R.layout.gift_card_activity, null, false, component);
  }
}
