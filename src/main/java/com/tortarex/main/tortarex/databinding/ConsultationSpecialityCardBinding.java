/*
 * Binds a speciality card layout and carries one bindable value of type
 * ConsultationSpecialityResponse.CardData, alongside the image, root, details, card and title
 * views.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse;

public abstract class ConsultationSpecialityCardBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  /**
   * Holds the card data for this binding. It stays null until assigned, and getCardData only reads
   * it.
   */
  @Bindable
  protected ConsultationSpecialityResponse.CardData mCardData;

  protected ConsultationSpecialityCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, ConstraintLayout root, LinearLayout details,
      MaterialCardView card, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
    this.details = details;
    this.card = card;
    this.title = title;
  }

  /**
   * Implementations receive the data for the card, and the annotation allows null.
   */
  public abstract void setCardData(@Nullable ConsultationSpecialityResponse.CardData cardData);

  /**
   * Returns the stored field directly, so callers must handle null before any data is set.
   */
  @androidx.annotation.Nullable
  public ConsultationSpecialityResponse.CardData getCardData() {
    return mCardData;
  }
}
