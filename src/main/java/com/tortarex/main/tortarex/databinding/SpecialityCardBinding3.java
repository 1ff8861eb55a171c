/*
 * Binds a layout held as one MaterialCardView and declares a
 * ConsultationSpecialityResponse.CardData layout variable for its expressions.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse;

public abstract class SpecialityCardBinding3 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @Bindable
  protected ConsultationSpecialityResponse.CardData mCardData;

  /**
   * Stores the card once in a final field; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected SpecialityCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }
}
