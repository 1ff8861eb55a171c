/*
 * Holds references to seventeen views: seven LinearLayout rows and ten TextViews for amounts,
 * labels, a message and voucherTermsButton. The constructor stores each argument in a public final
 * field. A subclass finds the views and passes them in parameter order.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout checkout_payment_summary: the discounts and savings summary of the confirm-payment screen. */
public abstract class CheckoutPaymentSummaryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout couponDiscountRow;

  @NonNull
  public final android.widget.TextView couponDiscountText;

  @NonNull
  public final android.widget.LinearLayout couponPercentageRow;

  @NonNull
  public final android.widget.TextView couponPercentageText;

  @NonNull
  public final android.widget.LinearLayout couponSavingsRow;

  /**
   * flatDiscountAmount and flatDiscountLabel are both TextViews, as are the two special-discount
   * views. Each label can be swapped with its amount in the constructor call without a compile
   * error.
   */
  @NonNull
  public final android.widget.TextView flatDiscountAmount;

  @NonNull
  public final android.widget.TextView flatDiscountLabel;

  @NonNull
  public final android.widget.LinearLayout flatDiscountRow;

  @NonNull
  public final android.widget.TextView membershipPriceText;

  @NonNull
  public final android.widget.LinearLayout membershipRow;

  @NonNull
  public final android.widget.TextView savedMessageText;

  @NonNull
  public final android.widget.TextView specialDiscountAmount;

  @NonNull
  public final android.widget.TextView specialDiscountLabel;

  @NonNull
  public final android.widget.LinearLayout specialDiscountRow;

  @NonNull
  public final android.widget.TextView voucherAmountText;

  @NonNull
  public final android.widget.LinearLayout voucherRow;

  /**
   * Typed as a TextView, so only TextView methods are reachable through this field. A Button in
   * the layout would still cast, since Button extends TextView.
   */
  @NonNull
  public final android.widget.TextView voucherTermsButton;

  /**
   * Parameters are sorted by name, which matches the slot order in the subclass's id table;
   * passing by position is the only link between each view and its field.
   */
  protected CheckoutPaymentSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout couponDiscountRow, android.widget.TextView couponDiscountText, android.widget.LinearLayout couponPercentageRow, android.widget.TextView couponPercentageText, android.widget.LinearLayout couponSavingsRow, android.widget.TextView flatDiscountAmount, android.widget.TextView flatDiscountLabel, android.widget.LinearLayout flatDiscountRow, android.widget.TextView membershipPriceText, android.widget.LinearLayout membershipRow, android.widget.TextView savedMessageText, android.widget.TextView specialDiscountAmount, android.widget.TextView specialDiscountLabel, android.widget.LinearLayout specialDiscountRow, android.widget.TextView voucherAmountText, android.widget.LinearLayout voucherRow, android.widget.TextView voucherTermsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponDiscountRow = couponDiscountRow;
    this.couponDiscountText = couponDiscountText;
    this.couponPercentageRow = couponPercentageRow;
    this.couponPercentageText = couponPercentageText;
    this.couponSavingsRow = couponSavingsRow;
    this.flatDiscountAmount = flatDiscountAmount;
    this.flatDiscountLabel = flatDiscountLabel;
    this.flatDiscountRow = flatDiscountRow;
    this.membershipPriceText = membershipPriceText;
    this.membershipRow = membershipRow;
    this.savedMessageText = savedMessageText;
    this.specialDiscountAmount = specialDiscountAmount;
    this.specialDiscountLabel = specialDiscountLabel;
    this.specialDiscountRow = specialDiscountRow;
    this.voucherAmountText = voucherAmountText;
    this.voucherRow = voucherRow;
    this.voucherTermsButton = voucherTermsButton;
  }
}
