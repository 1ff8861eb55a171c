/*
 * Holds references to a button, a toolbar and a coordinator layout, plus a bindable slot for a
 * BecomeBloodDonorActivity that layout expressions can reach. A concrete subclass supplies the
 * views through the protected constructor and implements setActivity.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.bloodDonation.BecomeBloodDonorActivity;

public abstract class BloodDonorActivityBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BecomeBloodDonorActivity mActivity;

  protected BloodDonorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * Abstract here, so the concrete subclass decides how a new or null activity reaches mActivity.
   */
  public abstract void setActivity(@Nullable BecomeBloodDonorActivity activity);

}
