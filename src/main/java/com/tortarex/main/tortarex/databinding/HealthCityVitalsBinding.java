/*
 * Exposes the views of one city-vitals card (an icon, title, value, unit and range texts and a
 * divider) plus a bound CityVitalsData variable. Data goes in through setCityVitals. There is no
 * inflate method, so this class cannot create instances by itself.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.healthInsight.model.HealthCityResponse;

public abstract class HealthCityVitalsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  /**
   * Protected slot for the bound CityVitalsData. This class never writes it, so it only changes
   * through a subclass and is null until then.
   */
  protected HealthCityResponse.CityVitalsData mCityVitals;

  protected HealthCityVitalsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull MaterialCardView cardView, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView rangeText, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.rangeText = rangeText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.divider = divider;
  }

  /**
   * Abstract, so the concrete subclass decides what a null or non-null value does to the views.
   */
  public abstract void setCityVitals(@Nullable HealthCityResponse.CityVitalsData cityVitals);
}
