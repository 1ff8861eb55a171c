/*
 * Exposes the views of one wallet transaction row and a bindable transaction record that a
 * subclass writes into them through setTxnHistory. getTxnHistory returns whatever the record field
 * holds, so it reads null until a value is assigned.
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
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse;

public abstract class WalletTxnItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  /**
   * The Bindable mark gives change notification a property id; the field is protected so the
   * implementing subclass can assign it from setTxnHistory.
   */
  @Bindable
  protected WalletBalanceResponse.TxnHistory mTxnHistory;

  /**
   * The base class records the component, root and local field count, then each view is stored
   * unchanged in its final field.
   */
  protected WalletTxnItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleText, TextView amountText, ImageView iconImage,
      View divider, LinearLayout detailsLayout, LinearLayout footerLayout, TextView dateText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  public abstract void setTxnHistory(@Nullable WalletBalanceResponse.TxnHistory txnHistory);

  @androidx.annotation.Nullable
  public WalletBalanceResponse.TxnHistory getTxnHistory() {
    // Returns the field itself, so callers share the same record object the binding holds.
    return mTxnHistory;
  }
}
