/*
 * Inflates the activity_screening_clear_hear layout and exposes its coordinator layout, scrolling
 * content, toolbar, title text and one MaterialButton. The one-argument inflate supplies
 * DataBindingUtil's default component and defers to the two-argument form, which inflates through
 * inflateInternal without a parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class ScreeningClearHearBinding extends ViewDataBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass must pass views in this parameter order, which differs from the field order
   * above.
   */
  protected ScreeningClearHearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, MaterialButton button, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.button = button;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ScreeningClearHearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScreeningClearHearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must place
    // getRoot() into a window or view hierarchy itself.
    return ViewDataBinding.<ScreeningClearHearBinding>inflateInternal(inflater, R.layout.activity_screening_clear_hear, null, false, component);
  }

}
