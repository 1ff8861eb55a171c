/*
 * Holds typed references to three views of the giftr_coupon_row layout, a confirm button plus
 * title and message texts, passed in once through the protected constructor for a subclass to
 * supply.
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

/** Base binding of layout giftr_coupon_row: one public field per view the screen code uses. */
public abstract class GiftrCouponRowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton confirmButton;

  @NonNull
  public final android.widget.TextView messageText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * The local field count goes to ViewDataBinding first, then the views are stored as given.
   * messageText and titleText are both TextView, so their order must not be swapped.
   */
  protected GiftrCouponRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton confirmButton, android.widget.TextView messageText, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

}
