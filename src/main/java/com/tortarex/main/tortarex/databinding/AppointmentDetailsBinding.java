/*
 * Gives typed access to the views of the fragment_appointment_details layout and carries one
 * bindable DoctorConsultationList.ConsultationList. The constructor stores each view reference in
 * a final field, and the static inflate methods build an instance from the layout resource. The
 * consultation is written through the abstract setConsultation and read back through
 * getConsultation. The view fields and the consultation are independent: nothing in this class
 * pushes consultation values into any view.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList;

public abstract class AppointmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView infoCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Both actions are MaterialButtons with no click handling set here, so the code that holds the
   * binding attaches any listeners.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton rescheduleButton;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialCardView paymentCard;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final MaterialCardView notesCard;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView reasonText;

  /**
   * divider, topDivider and bottomDivider are plain View fields, so only generic View calls such
   * as setVisibility apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView patientText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final MaterialCardView contactCard;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView landmarkText;

  @NonNull
  public final MaterialCardView mapCard;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerNote;

  @Bindable
  protected DoctorConsultationList.ConsultationList mConsultation;

  /**
   * Receives the 38 views in the order the fields are declared. It hands the component, root and
   * local field count to ViewDataBinding, then copies each view into the field of the same name.
   */
  protected AppointmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialCardView infoCard, TextView nameText, TextView dateText,
      LinearLayout detailsLayout, MaterialButton cancelButton, MaterialButton rescheduleButton,
      MaterialCardView statusCard, TextView timeText, TextView feeText, TextView amountText,
      ImageView iconImage, MaterialCardView paymentCard, TextView paymentText,
      MaterialCardView notesCard, TextView notesText, TextView referenceText, TextView reasonText,
      View divider, TextView patientText, TextView ageText, TextView genderText, TextView phoneText,
      LinearLayout contactLayout, MaterialCardView contactCard, TextView contactText,
      LinearLayout actionsLayout, TextView addressText, TextView cityText, TextView stateText,
      TextView pinText, TextView countryText, TextView landmarkText, MaterialCardView mapCard,
      View topDivider, View bottomDivider, TextView footerText, TextView footerNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.infoCard = infoCard;
    this.nameText = nameText;
    this.dateText = dateText;
    this.detailsLayout = detailsLayout;
    this.cancelButton = cancelButton;
    this.rescheduleButton = rescheduleButton;
    this.statusCard = statusCard;
    this.timeText = timeText;
    this.feeText = feeText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.paymentCard = paymentCard;
    this.paymentText = paymentText;
    this.notesCard = notesCard;
    this.notesText = notesText;
    this.referenceText = referenceText;
    this.reasonText = reasonText;
    this.divider = divider;
    this.patientText = patientText;
    this.ageText = ageText;
    this.genderText = genderText;
    this.phoneText = phoneText;
    this.contactLayout = contactLayout;
    this.contactCard = contactCard;
    this.contactText = contactText;
    this.actionsLayout = actionsLayout;
    this.addressText = addressText;
    this.cityText = cityText;
    this.stateText = stateText;
    this.pinText = pinText;
    this.countryText = countryText;
    this.landmarkText = landmarkText;
    this.mapCard = mapCard;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.footerNote = footerNote;
  }

  @NonNull
  public static AppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set for the whole
    // app.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the root comes back detached, for
    // example to be returned from a fragment's onCreateView.
    return ViewDataBinding.<AppointmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_appointment_details, null, false, component);
  }

  /**
   * Abstract, so the concrete subclass decides how the consultation, which may be null, is stored
   * and reflected in the views.
   */
  public abstract void setConsultation(@Nullable DoctorConsultationList.ConsultationList consultation);

  @Nullable
  public DoctorConsultationList.ConsultationList getConsultation() {
    return mConsultation;
  }
}
