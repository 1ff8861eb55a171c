/*
 * Gives the use_ecash layout's binding its own type while taking every view from
 * CheckoutBindingBase. It adds no fields or methods and only forwards its constructor arguments.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout use_ecash under the name its screen code uses; its views are those of CheckoutBindingBase. */
public abstract class UseEcashBinding extends CheckoutBindingBase {
  /**
   * Forwards the twenty views in the order received, so a subclass must pass them in
   * CheckoutBindingBase's parameter order. Same-typed parameters, such as the many TextViews,
   * would still compile if swapped and would land in the wrong fields. The parameters named
   * invalidateAll, requestRebind and setRootTag are views (two TextViews and a CheckBox), not the
   * ViewDataBinding methods of the same names.
   */
  protected UseEcashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView invalidateAll, android.widget.CheckBox requestRebind, android.widget.TextView setRootTag, android.widget.LinearLayout DonorMessage, android.widget.LinearLayout EashDonorMessage, android.widget.TextView balanceText, android.widget.TextView amountText, android.widget.TextView availableBalanceText, android.widget.TextView valueText, android.widget.ImageView hcashInfo, android.widget.TextView idWalletMaximumAppliedAmountMsg, android.widget.LinearLayout promoLayout, com.google.android.material.card.MaterialCardView specialityConsultation, android.widget.TextView walletAppliedAmount, android.widget.TextView walletBalance, android.widget.ImageView walletInfo, android.widget.LinearLayout walletLayout, android.widget.LinearLayout walletUsedLayout, android.widget.ProgressBar progressBar, android.widget.CheckBox walletCheckBox) {
    super(_bindingComponent, _root, _localFieldCount, invalidateAll, requestRebind, setRootTag, DonorMessage, EashDonorMessage, balanceText, amountText, availableBalanceText, valueText, hcashInfo, idWalletMaximumAppliedAmountMsg, promoLayout, specialityConsultation, walletAppliedAmount, walletBalance, walletInfo, walletLayout, walletUsedLayout, progressBar, walletCheckBox);
  }
}
