/*
 * Holds typed references to twenty views: nine TextViews, five LinearLayouts, two CheckBoxes, two
 * ImageViews, a ProgressBar and a MaterialCardView. Its only code is the constructor, which copies
 * each view argument into a public final field. A subclass must find the views and pass them in
 * parameter order. _localFieldCount goes straight to ViewDataBinding as the number of observable
 * fields the subclass will track.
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

/** Base binding of layout use_ecash: one public field per view the screen code uses. */
public abstract class CheckoutBindingBase extends ViewDataBinding {
  /**
   * A TextView despite the name. Java keeps fields and methods in separate namespaces, so
   * binding.invalidateAll is this view while invalidateAll() still calls the ViewDataBinding
   * method.
   */
  @NonNull
  public final android.widget.TextView invalidateAll;

  /**
   * A CheckBox; like invalidateAll and setRootTag, it shares a name with a ViewDataBinding method
   * without hiding that method.
   */
  @NonNull
  public final android.widget.CheckBox requestRebind;

  @NonNull
  public final android.widget.TextView setRootTag;

  @NonNull
  public final android.widget.LinearLayout DonorMessage;

  @NonNull
  public final android.widget.LinearLayout EashDonorMessage;

  @NonNull
  public final android.widget.TextView balanceText;

  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView availableBalanceText;

  @NonNull
  public final android.widget.TextView valueText;

  @NonNull
  public final android.widget.ImageView hcashInfo;

  @NonNull
  public final android.widget.TextView idWalletMaximumAppliedAmountMsg;

  @NonNull
  public final android.widget.LinearLayout promoLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView specialityConsultation;

  @NonNull
  public final android.widget.TextView walletAppliedAmount;

  @NonNull
  public final android.widget.TextView walletBalance;

  @NonNull
  public final android.widget.ImageView walletInfo;

  @NonNull
  public final android.widget.LinearLayout walletLayout;

  @NonNull
  public final android.widget.LinearLayout walletUsedLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.CheckBox walletCheckBox;

  protected CheckoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView invalidateAll, android.widget.CheckBox requestRebind, android.widget.TextView setRootTag, android.widget.LinearLayout DonorMessage, android.widget.LinearLayout EashDonorMessage, android.widget.TextView balanceText, android.widget.TextView amountText, android.widget.TextView availableBalanceText, android.widget.TextView valueText, android.widget.ImageView hcashInfo, android.widget.TextView idWalletMaximumAppliedAmountMsg, android.widget.LinearLayout promoLayout, com.google.android.material.card.MaterialCardView specialityConsultation, android.widget.TextView walletAppliedAmount, android.widget.TextView walletBalance, android.widget.ImageView walletInfo, android.widget.LinearLayout walletLayout, android.widget.LinearLayout walletUsedLayout, android.widget.ProgressBar progressBar, android.widget.CheckBox walletCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invalidateAll = invalidateAll;
    this.requestRebind = requestRebind;
    this.setRootTag = setRootTag;
    this.DonorMessage = DonorMessage;
    this.EashDonorMessage = EashDonorMessage;
    this.balanceText = balanceText;
    this.amountText = amountText;
    this.availableBalanceText = availableBalanceText;
    this.valueText = valueText;
    this.hcashInfo = hcashInfo;
    this.idWalletMaximumAppliedAmountMsg = idWalletMaximumAppliedAmountMsg;
    this.promoLayout = promoLayout;
    this.specialityConsultation = specialityConsultation;
    this.walletAppliedAmount = walletAppliedAmount;
    this.walletBalance = walletBalance;
    this.walletInfo = walletInfo;
    this.walletLayout = walletLayout;
    this.walletUsedLayout = walletUsedLayout;
    this.progressBar = progressBar;
    this.walletCheckBox = walletCheckBox;
  }

}
