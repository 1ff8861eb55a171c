/*
 * Exposes three text views for a payment row and holds a payment details object in a protected
 * field. Subclasses implement setPaymentDetails, and the getter hands that field back.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.models.BookingDetailReponse;

public abstract class BookingPaymentDetailsBinding extends ViewDataBinding {
  protected BookingDetailReponse.PaymentBoookingDetails mPaymentDetails;

 @NonNull public final TextView dateText;
 @NonNull public final TextView amountText;
 @NonNull public final TextView statusText;
  protected BookingPaymentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dateText, TextView amountText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.amountText = amountText;
    this.statusText = statusText;
  }
  /**
   * Abstract here, so what setting the details does is defined only in the concrete subclass.
   */
  public abstract void setPaymentDetails(@Nullable BookingDetailReponse.PaymentBoookingDetails paymentDetails);

  /**
   * Returns the field as held, without copying. It is null until assigned, because Java object
   * fields start as null.
   */
  @androidx.annotation.Nullable
  public BookingDetailReponse.PaymentBoookingDetails getPaymentDetails() {
    return mPaymentDetails;
  }
}
