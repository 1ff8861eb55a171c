/*
 * Exposes the three views of the wallet section as public final fields so screen code can reach
 * them without looking each one up by id. A concrete subclass finds the views and passes them in
 * once, through the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout myop_wallet_section: the health cash and wallet choices of the MYOP confirm-payment screen. */
public abstract class MyopWalletSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox healthCashCheckBox;

  @NonNull
  public final android.widget.LinearLayout healthCashLayout;

  @NonNull
  public final android.widget.LinearLayout walletBalanceLayout;

  /**
   * Each view is stored exactly as passed, with no check made here, so whether the NonNull marks
   * hold depends on the subclass that supplies the views.
   */
  protected MyopWalletSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox healthCashCheckBox, android.widget.LinearLayout healthCashLayout, android.widget.LinearLayout walletBalanceLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthCashCheckBox = healthCashCheckBox;
    this.healthCashLayout = healthCashLayout;
    this.walletBalanceLayout = walletBalanceLayout;
  }
}
