/*
 * Exposes fifteen views of the order package layout as public final fields: text views for the
 * package name, price, report time and merchant details, the layouts and card that hold them, two
 * divider views and a StrikeTextView. A concrete subclass finds the views and supplies them once
 * through the protected constructor. No variables, listeners or binding logic are declared here.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout view_order_package: one public field per view the screen code uses. */
public abstract class PackageDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.TextView reportTatText;

  @NonNull
  public final android.widget.TextView viewTests;

  /**
   * divider is a FrameLayout, while viewDivider is a plain View; code that changes either must use
   * the matching type.
   */
  @NonNull
  public final android.widget.FrameLayout divider;

  @NonNull
  public final android.widget.TextView priceLabel;

  @NonNull
  public final android.widget.TextView merchantAddress;

  @NonNull
  public final android.widget.LinearLayout merchantLayout;

  @NonNull
  public final android.widget.LinearLayout priceLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout reportTatLayout;

  @NonNull
  public final android.widget.TextView merchantName;

  @NonNull
  public final com.google.android.material.card.MaterialCardView reportTatCard;

  @NonNull
  public final android.widget.TextView packageNameText;

  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView slotDateTime;

  @NonNull
  public final android.widget.TextView txvPackageName;

  @NonNull
  public final android.view.View viewDivider;

  /**
   * Views are matched by position. Eight of the parameters are TextViews, so a subclass that
   * passes two of them in swapped order still compiles and runs, but fills the wrong fields. The
   * order must track the field list exactly.
   */
  protected PackageDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView priceText, android.widget.TextView reportTatText, android.widget.TextView viewTests, android.widget.FrameLayout divider, android.widget.TextView priceLabel, android.widget.TextView merchantAddress, android.widget.LinearLayout merchantLayout, android.widget.LinearLayout priceLayout, androidx.constraintlayout.widget.ConstraintLayout reportTatLayout, android.widget.TextView merchantName, com.google.android.material.card.MaterialCardView reportTatCard, android.widget.TextView packageNameText, com.tortarex.main.tortarex.common.StrikeTextView slotDateTime, android.widget.TextView txvPackageName, android.view.View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.reportTatText = reportTatText;
    this.viewTests = viewTests;
    this.divider = divider;
    this.priceLabel = priceLabel;
    this.merchantAddress = merchantAddress;
    this.merchantLayout = merchantLayout;
    this.priceLayout = priceLayout;
    this.reportTatLayout = reportTatLayout;
    this.merchantName = merchantName;
    this.reportTatCard = reportTatCard;
    this.packageNameText = packageNameText;
    this.slotDateTime = slotDateTime;
    this.txvPackageName = txvPackageName;
    this.viewDivider = viewDivider;
  }

}
