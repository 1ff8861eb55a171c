/*
 * Binds a card layout made of a MaterialCardView, a container, an icon and a title. It declares
 * one layout variable of type MaleFemaleResponse.MaleFemaleData, supplied through the abstract
 * setMaleFemaleData that the concrete subclass implements.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.home.models.MaleFemaleResponse;

public abstract class MaleFemaleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected MaleFemaleResponse.MaleFemaleData mMaleFemaleData;

  protected MaleFemaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, LinearLayout container, ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.container = container;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  /**
   * The annotation accepts null; the concrete subclass decides how the data reaches the views.
   */
  public abstract void setMaleFemaleData(
      @Nullable MaleFemaleResponse.MaleFemaleData maleFemaleData);
}
