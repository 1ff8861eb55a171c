/*
 * Abstract binding for a benefit card that exposes nine views as final fields and holds an
 * InsuranceBenefitList variable. The setter is abstract, so the logic that moves the list into the
 * views lives in the concrete binding. getBenefitList returns the protected field as it stands.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList;

public abstract class InsuranceBenefitBinding extends ViewDataBinding {
  @NonNull public final MaterialCardView cardView;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout container;

  @NonNull public final ImageView icon;

  @NonNull public final TextView amountText;

  @NonNull public final TextView labelText;

  @NonNull public final TextView valueText;

  @NonNull public final MaterialCardView footerCard;

  /**
   * Typed as a plain View, so any widget in the layout can fill this slot.
   */
  @NonNull public final View divider;

  /**
   * Null until assigned; this class only reads it.
   */
  protected InsuranceBenefitList mBenefitList;

  protected InsuranceBenefitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleText, LinearLayout container, ImageView icon,
      TextView amountText, TextView labelText, TextView valueText, MaterialCardView footerCard,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.container = container;
    this.icon = icon;
    this.amountText = amountText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerCard = footerCard;
    this.divider = divider;
  }

  public abstract void setBenefitList(@Nullable InsuranceBenefitList benefitList);

  @androidx.annotation.Nullable
  public InsuranceBenefitList getBenefitList() {
    return mBenefitList;
  }
}
