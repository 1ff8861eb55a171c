/*
 * Binds one wallet transaction row: a card with a title, an icon, a divider, two linear containers
 * and amount, date and status texts. It also holds the transaction object in mTxnHistory. Unlike
 * the other bindings that hold a model, it declares no setter or getter for that field, so only
 * subclasses and classes in this package can reach it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

public abstract class WalletTxnHistoryBinding extends ViewDataBinding {
  protected WalletBalanceResponse.TxnHistory mTxnHistory;

 @NonNull public final MaterialCardView cardView;
 @NonNull public final TextView titleText;
 @NonNull public final ImageView iconImage;
 @NonNull public final View divider;
 @NonNull public final LinearLayout leftContainer;
 @NonNull public final LinearLayout rightContainer;
 @NonNull public final TextView amountText;
 @NonNull public final TextView dateText;
 @NonNull public final TextView statusText;
  /**
   * leftContainer and rightContainer share a type, as do titleText, amountText, dateText and
   * statusText, so argument position alone decides which view each field gets.
   */
  protected WalletTxnHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleText, ImageView iconImage, View divider,
      LinearLayout leftContainer, LinearLayout rightContainer, TextView amountText,
      TextView dateText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
  }
}
