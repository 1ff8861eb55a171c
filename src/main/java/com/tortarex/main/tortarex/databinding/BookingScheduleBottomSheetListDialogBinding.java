/*
 * Gives typed access to the views of R.layout.fragment_booking_schdule_bottom_sheet_list_dialog
 * and holds a bindable LeadRequestBottomSheet handler. Callers build it with either inflate
 * overload and then supply the handler through setUiHandler. Every view field is final and set
 * once in the constructor, so it points at the same widget for the binding's whole life.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.backendDriven.ui.LeadRequestBottomSheet;

public abstract class BookingScheduleBottomSheetListDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Group is a ConstraintLayout helper that applies its visibility to every view it references, so
   * toggling firstGroup or secondGroup shows or hides several widgets in one call.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final ImageButton backIcon;

  @NonNull
  public final ImageButton nextIcon;

  @NonNull
  public final MaterialButton slotButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final View dividerView;

  @Bindable
  protected LeadRequestBottomSheet uiHandler;

  /**
   * Parameters run in a different order from the field declarations, and many share a type (five
   * MaterialButton, three ImageButton, three TextView, two Group). A subclass must pass each view
   * at its exact position, because swapping two same-typed arguments compiles and wires the wrong
   * widget.
   */
  protected BookingScheduleBottomSheetListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton primaryButton, ImageButton closeButton, TextView titleText,
      MaterialButton confirmButton, Group firstGroup, Group secondGroup,
      ConstraintLayout contentLayout, MaterialButton cancelButton, MaterialCardView summaryCard,
      ImageButton backIcon, ImageButton nextIcon, MaterialButton slotButton, TextView dateText,
      TextView timeText, MaterialButton applyButton, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.summaryCard = summaryCard;
    this.backIcon = backIcon;
    this.nextIcon = nextIcon;
    this.slotButton = slotButton;
    this.dateText = dateText;
    this.timeText = timeText;
    this.applyButton = applyButton;
    this.dividerView = dividerView;
  }

  /**
   * Abstract, so the subclass decides how the handler is stored; the annotation allows null, which
   * clears it.
   */
  public abstract void setUiHandler(@Nullable LeadRequestBottomSheet uiHandler);

  @NonNull
  public static BookingScheduleBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScheduleBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates through the given inflater. With attachToRoot true and a non-null
    // root, the new view is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<BookingScheduleBottomSheetListDialogBinding>inflateInternal(inflater, R.layout.fragment_booking_schdule_bottom_sheet_list_dialog, root, attachToRoot, component);
  }
}
