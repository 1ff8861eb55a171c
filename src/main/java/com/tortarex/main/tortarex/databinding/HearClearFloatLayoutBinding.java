/*
 * Holds the views of a floating panel (a button, two linear layouts, title and subtitle text, a
 * progress bar, a confirm button and two slot texts) and offers static inflate methods that create
 * it. Both inflate overloads end in inflateInternal with R.layout.hear_clear_float_layout, so that
 * layout resource decides which concrete binding object is returned.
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

public abstract class HearClearFloatLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleText;
  public final com.google.android.material.button.MaterialButton confirmButton;
  public final android.widget.TextView slotSummaryText;
  public final android.widget.TextView slotLabelText;

  protected HearClearFloatLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, LinearLayout linearLayoutOne, LinearLayout linearLayoutTwo,
      TextView titleText, ProgressBar progressBar, TextView subtitleText, com.google.android.material.button.MaterialButton confirmButton, android.widget.TextView slotSummaryText, android.widget.TextView slotLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
    this.slotSummaryText = slotSummaryText;
    this.slotLabelText = slotLabelText;
  }

  @NonNull
  public static HearClearFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, so callers without their own
    // component can use this overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HearClearFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root is attached to nothing. The
    // layout_ attributes on its root element are not turned into LayoutParams, so the caller must
    // add the view to a parent, supplying params if needed.
    return ViewDataBinding.<HearClearFloatLayoutBinding>inflateInternal(inflater, R.layout.hear_clear_float_layout, null, false, component);
  }
}
