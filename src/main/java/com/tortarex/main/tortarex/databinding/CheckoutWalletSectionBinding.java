/*
 * Stores eleven views as public final fields: seven TextViews, two CheckBoxes and two
 * LinearLayouts. The constructor copies them in from arguments that a subclass supplies in order.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout checkout_wallet_section: the wallet and health cash choices of the confirm-payment screen. */
public abstract class CheckoutWalletSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView availableBalanceText;

  @NonNull
  public final android.widget.TextView balanceText;

  @NonNull
  public final android.widget.TextView deductionText;

  /**
   * One of two CheckBox references. Both have the same type, so only their parameter positions
   * keep them apart.
   */
  @NonNull
  public final android.widget.CheckBox hCashCheckBox;

  @NonNull
  public final android.widget.LinearLayout hCashLayout;

  /**
   * Declared as a TextView despite its name; the view under this id must be a TextView or a
   * subclass of it, or the subclass's cast fails.
   */
  @NonNull
  public final android.widget.TextView secondLinearLayout;

  @NonNull
  public final android.widget.TextView termsView;

  @NonNull
  public final android.widget.TextView walletAmountText;

  @NonNull
  public final android.widget.TextView walletBalanceText;

  @NonNull
  public final android.widget.CheckBox walletCheckBox;

  @NonNull
  public final android.widget.LinearLayout walletLayout;

  protected CheckoutWalletSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView availableBalanceText, android.widget.TextView balanceText, android.widget.TextView deductionText, android.widget.CheckBox hCashCheckBox, android.widget.LinearLayout hCashLayout, android.widget.TextView secondLinearLayout, android.widget.TextView termsView, android.widget.TextView walletAmountText, android.widget.TextView walletBalanceText, android.widget.CheckBox walletCheckBox, android.widget.LinearLayout walletLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableBalanceText = availableBalanceText;
    this.balanceText = balanceText;
    this.deductionText = deductionText;
    this.hCashCheckBox = hCashCheckBox;
    this.hCashLayout = hCashLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.termsView = termsView;
    this.walletAmountText = walletAmountText;
    this.walletBalanceText = walletBalanceText;
    this.walletCheckBox = walletCheckBox;
    this.walletLayout = walletLayout;
  }
}
