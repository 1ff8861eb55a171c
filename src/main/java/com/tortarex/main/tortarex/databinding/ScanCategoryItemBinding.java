/*
 * Holds the views of one scan-category card and the bindable ScanCategoryResponse.ScanData it
 * shows. A concrete subclass implements setScanData and the binding logic, and getScanData reads
 * back whatever value was stored.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse;

public abstract class ScanCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;
  public final com.google.android.material.card.MaterialCardView scanCard;

  @Bindable
  protected ScanCategoryResponse.ScanData mScanData;

  protected ScanCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView iconImage, TextView titleText, com.google.android.material.card.MaterialCardView scanCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.scanCard = scanCard;
  }

  public abstract void setScanData(@Nullable ScanCategoryResponse.ScanData scanData);

  @androidx.annotation.Nullable
  public ScanCategoryResponse.ScanData getScanData() {
    return mScanData;
  }
}
