/*
 * Holds the two MaterialButtons of a booking-success bottom sheet, an action button and a close
 * button, as public final fields assigned by the constructor that subclasses call. It declares
 * nothing beyond these two references.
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

/** Base binding of layout fragment_quick_booking_success_bottom_sheet_list_dialog: one public field per view the screen code uses. */
public abstract class FragmentQuickBookingSuccessBottomSheetListDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  /**
   * Both arguments are MaterialButtons, so only their position decides which one becomes
   * actionButton and which becomes closeButton.
   */
  protected FragmentQuickBookingSuccessBottomSheetListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton actionButton, com.google.android.material.button.MaterialButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
  }

}
