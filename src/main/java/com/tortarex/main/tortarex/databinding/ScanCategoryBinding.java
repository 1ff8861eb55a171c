/*
 * Binds one scan category card, a card, icon, action button, title and price text, and holds the
 * scan data object in mScanData. The setter is abstract, so its effect is defined by the concrete
 * subclass. The getter returns the protected field directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse;

public abstract class ScanCategoryBinding extends ViewDataBinding {
  protected ScanCategoryResponse.ScanData mScanData;

 @NonNull public final MaterialCardView cardView;
 @NonNull public final ImageView iconImage;
 @NonNull public final MaterialButton actionButton;
 @NonNull public final ConstraintLayout contentLayout;
 @NonNull public final TextView titleText;
 @NonNull public final TextView priceText;
  /**
   * titleText and priceText are both TextViews, so their argument positions alone decide which
   * field gets which view.
   */
  protected ScanCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView iconImage, MaterialButton actionButton,
      ConstraintLayout contentLayout, TextView titleText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.priceText = priceText;
  }
  public abstract void setScanData(@Nullable ScanCategoryResponse.ScanData scanData);

  /**
   * Null until a value is assigned, since object fields start as null. The object is returned as
   * held, not copied.
   */
  @androidx.annotation.Nullable
  public ScanCategoryResponse.ScanData getScanData() {
    return mScanData;
  }
}
