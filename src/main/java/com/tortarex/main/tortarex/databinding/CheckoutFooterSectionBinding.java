/*
 * Keeps typed references to twenty-seven views: fourteen TextViews for prices and amounts, twelve
 * LinearLayout containers and one MaterialButton. The constructor copies each argument into a
 * public final field, so the references stay fixed for the binding's life. A subclass supplies the
 * views in parameter order and passes _localFieldCount on to ViewDataBinding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of layout checkout_footer_section: the price lines and the pay button at the foot of the confirm-payment screen. */
public abstract class CheckoutFooterSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.LinearLayout convenienceFeeLayout;

  @NonNull
  public final android.widget.TextView convenienceFeePrice;

  @NonNull
  public final android.widget.TextView couponPrice;

  @NonNull
  public final android.widget.LinearLayout customersView;

  @NonNull
  public final android.widget.TextView dietConsultPrice;

  @NonNull
  public final android.widget.LinearLayout dietConsultRow;

  @NonNull
  public final android.widget.TextView ecashPrice;

  /**
   * The only MaterialButton here; every other reference is a TextView or a LinearLayout. A view of
   * the wrong type under this id fails at the subclass cast, not in this class.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton footerButton;

  @NonNull
  public final android.widget.TextView footerTotal;

  @NonNull
  public final android.widget.TextView giftCardAmountText;

  @NonNull
  public final android.widget.LinearLayout giftCardLayout;

  /**
   * A separate view from giftCardLayout; both are LinearLayouts, so swapping them in the
   * constructor call would compile and mix up the two.
   */
  @NonNull
  public final android.widget.LinearLayout giftCardRow;

  @NonNull
  public final android.widget.TextView gyftrAmountText;

  @NonNull
  public final android.widget.LinearLayout gyftrLayout;

  @NonNull
  public final android.widget.TextView hardCopyAmountText;

  @NonNull
  public final android.widget.LinearLayout hardCopyLayout;

  @NonNull
  public final android.widget.TextView hardCopyPrice;

  @NonNull
  public final android.widget.TextView hcashAmountText;

  /**
   * hCashFooter and hcashLayout differ only in letter case. They are distinct fields holding
   * distinct views, and confusing one for the other still compiles.
   */
  @NonNull
  public final android.widget.LinearLayout hCashFooter;

  @NonNull
  public final android.widget.LinearLayout hcashLayout;

  @NonNull
  public final android.widget.TextView memberAmountText;

  @NonNull
  public final android.widget.LinearLayout memberLayout;

  @NonNull
  public final android.widget.TextView onlineDiscountPrice;

  @NonNull
  public final android.widget.LinearLayout voucherDiscountLayout;

  @NonNull
  public final android.widget.TextView walletDiscountText;

  @NonNull
  public final android.widget.LinearLayout walletFooter;

  /**
   * Parameters are sorted by name ignoring case (hcashAmountText, hCashFooter, hcashLayout). The
   * subclass passes views by position, so this order must stay in step with its argument list, or
   * views land in the wrong fields.
   */
  protected CheckoutFooterSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView amountText, android.widget.LinearLayout convenienceFeeLayout, android.widget.TextView convenienceFeePrice, android.widget.TextView couponPrice, android.widget.LinearLayout customersView, android.widget.TextView dietConsultPrice, android.widget.LinearLayout dietConsultRow, android.widget.TextView ecashPrice, com.google.android.material.button.MaterialButton footerButton, android.widget.TextView footerTotal, android.widget.TextView giftCardAmountText, android.widget.LinearLayout giftCardLayout, android.widget.LinearLayout giftCardRow, android.widget.TextView gyftrAmountText, android.widget.LinearLayout gyftrLayout, android.widget.TextView hardCopyAmountText, android.widget.LinearLayout hardCopyLayout, android.widget.TextView hardCopyPrice, android.widget.TextView hcashAmountText, android.widget.LinearLayout hCashFooter, android.widget.LinearLayout hcashLayout, android.widget.TextView memberAmountText, android.widget.LinearLayout memberLayout, android.widget.TextView onlineDiscountPrice, android.widget.LinearLayout voucherDiscountLayout, android.widget.TextView walletDiscountText, android.widget.LinearLayout walletFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.convenienceFeeLayout = convenienceFeeLayout;
    this.convenienceFeePrice = convenienceFeePrice;
    this.couponPrice = couponPrice;
    this.customersView = customersView;
    this.dietConsultPrice = dietConsultPrice;
    this.dietConsultRow = dietConsultRow;
    this.ecashPrice = ecashPrice;
    this.footerButton = footerButton;
    this.footerTotal = footerTotal;
    this.giftCardAmountText = giftCardAmountText;
    this.giftCardLayout = giftCardLayout;
    this.giftCardRow = giftCardRow;
    this.gyftrAmountText = gyftrAmountText;
    this.gyftrLayout = gyftrLayout;
    this.hardCopyAmountText = hardCopyAmountText;
    this.hardCopyLayout = hardCopyLayout;
    this.hardCopyPrice = hardCopyPrice;
    this.hcashAmountText = hcashAmountText;
    this.hCashFooter = hCashFooter;
    this.hcashLayout = hcashLayout;
    this.memberAmountText = memberAmountText;
    this.memberLayout = memberLayout;
    this.onlineDiscountPrice = onlineDiscountPrice;
    this.voucherDiscountLayout = voucherDiscountLayout;
    this.walletDiscountText = walletDiscountText;
    this.walletFooter = walletFooter;
  }
}
