/*
 * Holds typed references to a floating booking bar (a book button, price and message texts, a
 * loading bar and two layouts) and inflates the layout they come from. The one-argument inflate
 * passes the default component to the two-argument one, which inflates the fixed layout resource
 * through ViewDataBinding.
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

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class QuickBookingFloatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final LinearLayout floatLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView messageText;

  protected QuickBookingFloatLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton bookButton, LinearLayout floatLayout,
      LinearLayout bottomLayout, TextView priceText, ProgressBar loadingBar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookButton = bookButton;
    this.floatLayout = floatLayout;
    this.bottomLayout = bottomLayout;
    this.priceText = priceText;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
  }

  @NonNull
  public static QuickBookingFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil, so callers that configure none still get a
    // binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickBookingFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller adds the returned root to its
    // container.
    return ViewDataBinding.<QuickBookingFloatLayoutBinding>inflateInternal(inflater, R.layout.quick_booking_float_layout, null, false, component);
  }
}
