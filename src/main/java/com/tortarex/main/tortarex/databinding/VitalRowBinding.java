/*
 * Adds five named view fields on top of HealthCityVitalsBinding. Each points to a view the
 * superclass constructor also receives, so the same views can be reached under two names.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout vital_row under the name its screen code uses; its views are those of HealthCityVitalsBinding. */
public abstract class VitalRowBinding extends HealthCityVitalsBinding {
  @NonNull
  public final android.widget.ImageView bPImage;

  @NonNull
  public final android.widget.ImageView vitalImage;

  @NonNull
  public final android.widget.TextView vitalName;

  @NonNull
  public final android.widget.TextView vitalPercent;

  @NonNull
  public final android.widget.TextView vitalStatus;

  /**
   * The aliases come from the parameters: bPImage and vitalImage both refer to iconImage,
   * vitalName to unitText, vitalPercent to titleText and vitalStatus to rangeText, while cardView,
   * valueText and divider get no alias.
   */
  protected VitalRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView iconImage, android.widget.TextView titleText, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView valueText, android.widget.TextView unitText, android.widget.TextView rangeText, android.view.View divider) {
    super(_bindingComponent, _root, _localFieldCount, iconImage, titleText, cardView, valueText, unitText, rangeText, divider);
    this.bPImage = iconImage;
    this.vitalImage = iconImage;
    this.vitalName = unitText;
    this.vitalPercent = titleText;
    this.vitalStatus = rangeText;
  }
}
