/*
 * Holds a constraint root and two text views of one layout, plus one card-data variable field. The
 * variable is written only through the abstract setCardData, which a subclass implements, and read
 * back through getCardData.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse;

public abstract class SpecialityCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  protected ConsultationSpecialityResponse.CardData mCardData;

  protected SpecialityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setCardData(@Nullable ConsultationSpecialityResponse.CardData cardData);

  @androidx.annotation.Nullable
  public ConsultationSpecialityResponse.CardData getCardData() {
    // Returns the field directly; it is null until something assigns it.
    return mCardData;
  }
}
