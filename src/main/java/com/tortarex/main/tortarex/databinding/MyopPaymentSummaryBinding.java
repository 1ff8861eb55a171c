/*
 * Stores three views of a payment summary: a MaterialCardView and two LinearLayout rows, one for
 * health cash and one for the wallet, for screen code to show or fill. The constructor takes them
 * from a subclass and never changes them.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout myop_payment_summary: the payment summary card of the MYOP confirm-payment screen. */
public abstract class MyopPaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout healthCashRow;

  @NonNull
  public final com.google.android.material.card.MaterialCardView summaryCard;

  @NonNull
  public final android.widget.LinearLayout walletRow;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observer table; each view must be
   * non-null.
   */
  protected MyopPaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout healthCashRow, com.google.android.material.card.MaterialCardView summaryCard, android.widget.LinearLayout walletRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.healthCashRow = healthCashRow;
    this.summaryCard = summaryCard;
    this.walletRow = walletRow;
  }
}
