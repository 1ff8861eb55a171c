/*
 * Holds final references to a confirm button, title and message text views and a divider view. A
 * concrete subclass supplies them once through the protected constructor, and callers then read
 * the fields directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The root view and local field count go straight to ViewDataBinding. The view arguments come in
   * a different order from the field declarations, so callers must follow this parameter order.
   */
  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull MaterialButton confirmButton, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.divider = divider;
  }

}
