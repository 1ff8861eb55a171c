/*
 * Holds the views of dental_booking_row and the booking item they show, and leaves the binding
 * logic to a subclass. A subclass constructor looks the views up and passes them to the protected
 * constructor, which stores each one in a public final field for screen code to use directly. The
 * booking is set through the abstract setBookingList, or through setBooking, which forwards to it.
 * getBookingList returns whatever the subclass stored in bookingList.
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

/** Base binding of layout dental_booking_row: one public field per view the screen code uses. */
public abstract class DentalBookingBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView appointmentDateText;

  @NonNull
  public final android.widget.TextView appointmentIdText;

  @NonNull
  public final android.widget.TextView appointmentTimeText;

  @NonNull
  public final android.widget.TextView appoTxt;

  @NonNull
  public final android.widget.TextView clinicNameText;

  @NonNull
  public final android.widget.TextView call;

  @NonNull
  public final android.widget.TextView locationText;

  @NonNull
  public final android.widget.TextView patientDetailsText;

  @NonNull
  public final android.widget.TextView email;

  @NonNull
  public final android.widget.LinearLayout helpLayout;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout policyValidityLayout;

  @NonNull
  public final android.widget.LinearLayout policyValueLayout;

  @NonNull
  public final android.widget.TextView textView61;

  @NonNull
  public final android.widget.TextView textView62;

  @NonNull
  public final android.widget.TextView textView63;

  @NonNull
  public final com.google.android.material.button.MaterialButton callButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton emailButton;

  @Bindable
  protected com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse.List bookingList;

  protected DentalBookingBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView appointmentDateText, android.widget.TextView appointmentIdText, android.widget.TextView appointmentTimeText, android.widget.TextView appoTxt, android.widget.TextView clinicNameText, android.widget.TextView call, android.widget.TextView locationText, android.widget.TextView patientDetailsText, android.widget.TextView email, android.widget.LinearLayout helpLayout, android.view.View line, androidx.constraintlayout.widget.ConstraintLayout policyValidityLayout, android.widget.LinearLayout policyValueLayout, android.widget.TextView textView61, android.widget.TextView textView62, android.widget.TextView textView63, com.google.android.material.button.MaterialButton callButton, com.google.android.material.button.MaterialButton emailButton) {
    // Arguments are stored in the order given, and many of them share the TextView type. A
    // subclass that swaps two of them still compiles but wires the wrong views to the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentDateText = appointmentDateText;
    this.appointmentIdText = appointmentIdText;
    this.appointmentTimeText = appointmentTimeText;
    this.appoTxt = appoTxt;
    this.clinicNameText = clinicNameText;
    this.call = call;
    this.locationText = locationText;
    this.patientDetailsText = patientDetailsText;
    this.email = email;
    this.helpLayout = helpLayout;
    this.line = line;
    this.policyValidityLayout = policyValidityLayout;
    this.policyValueLayout = policyValueLayout;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.callButton = callButton;
    this.emailButton = emailButton;
  }

  /**
   * Implementations must store the value in bookingList, because getBookingList reads only that
   * field.
   */
  public abstract void setBookingList(@Nullable com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse.List bookingList);

  /** The adapter's name for the bookingList variable. */
  public void setBooking(@Nullable com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse.List booking) {
    // Forwards the argument unchanged, so a null booking also reaches setBookingList.
    setBookingList(booking);
  }

  @Nullable
  public com.tortarex.main.tortarex.mydentalplan.models.DentalBookingListResponse.List getBookingList() {
    return bookingList;
  }

}
