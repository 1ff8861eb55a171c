/*
 * An abstract data binding that holds final references to the views of a row for a previous
 * booking. These are the date, order id, package name and title texts, plus rebook and report
 * buttons. A concrete subclass passes the views into the constructor, which stores each one once.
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

/** Base binding of layout personalised_prev_booking_row: one public field per view the screen code uses. */
public abstract class AbstractLastBookingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView orderDateText;

  @NonNull
  public final android.widget.TextView orderIdText;

  @NonNull
  public final android.widget.TextView packageNameText;

  /**
   * A ConstraintLayout Barrier sits at the far edge of whichever of its referenced views reaches
   * furthest. Views constrained to it move when those views change size.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier rebookBarrier;

  /**
   * rebookButton and reportButton are separate MaterialButtons, and each needs its own click
   * handling.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton rebookButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton reportButton;

  @NonNull
  public final android.widget.TextView titleText;

  protected AbstractLastBookingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView orderDateText, android.widget.TextView orderIdText, android.widget.TextView packageNameText, androidx.constraintlayout.widget.Barrier rebookBarrier, com.google.android.material.button.MaterialButton rebookButton, com.google.android.material.button.MaterialButton reportButton, android.widget.TextView titleText) {
    // The base binding is given its root and field count before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.orderDateText = orderDateText;
    this.orderIdText = orderIdText;
    this.packageNameText = packageNameText;
    this.rebookBarrier = rebookBarrier;
    this.rebookButton = rebookButton;
    this.reportButton = reportButton;
    this.titleText = titleText;
  }

}
