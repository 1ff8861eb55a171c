/*
 * Typed holder for a price-summary layout. It holds twenty LinearLayout rows, twenty-seven plain
 * TextViews, three MaterialCardViews, two ImageViews and two text views typed as the app's own
 * StrikeTextView and CustomTextView. The protected constructor copies each argument into the field
 * of the same name after ViewDataBinding's setup, and nothing else happens. There are no bound
 * variables, no inflate helper and no logic, so showing or hiding a row and filling its text is
 * left to the code that holds the binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.CustomTextView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class PriceSummaryBinding extends ViewDataBinding {
  /**
   * Typed as the app's StrikeTextView rather than TextView, so methods of that class can be called
   * without a cast.
   */
  @NonNull
  public final StrikeTextView strikeText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final LinearLayout originalPriceRow;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout discountRow;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final LinearLayout offerRow;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageView infoIcon;

  /**
   * One of three MaterialCardViews, together with savingsCard and promoCard. Each card is exposed
   * separately, so card-level changes such as visibility go through these fields.
   */
  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final LinearLayout summaryRow;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final LinearLayout summaryValueRow;

  /**
   * couponRow and couponValueRow are separate LinearLayouts. The same row and value-row split
   * recurs for summary, wallet and payable. The promo and refund groups use an AmountRow instead.
   */
  @NonNull
  public final LinearLayout couponRow;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final LinearLayout couponValueRow;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView shippingText;

  @NonNull
  public final LinearLayout shippingRow;

  @NonNull
  public final LinearLayout taxRow;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final LinearLayout handlingRow;

  @NonNull
  public final TextView handlingText;

  @NonNull
  public final LinearLayout walletRow;

  @NonNull
  public final TextView walletText;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final LinearLayout walletValueRow;

  @NonNull
  public final TextView walletValue;

  /**
   * The payable group is the largest: two rows, five plain TextViews and the CustomTextView
   * payableNote.
   */
  @NonNull
  public final LinearLayout payableRow;

  @NonNull
  public final TextView payableText;

  @NonNull
  public final TextView payableValue;

  @NonNull
  public final LinearLayout payableValueRow;

  @NonNull
  public final TextView payableAmount;

  /**
   * Typed as the app's CustomTextView, unlike its neighbours payableNoteText and payableNoteValue,
   * which are plain TextViews.
   */
  @NonNull
  public final CustomTextView payableNote;

  @NonNull
  public final TextView payableNoteText;

  @NonNull
  public final TextView payableNoteValue;

  @NonNull
  public final TextView savingsText;

  @NonNull
  public final LinearLayout savingsRow;

  @NonNull
  public final MaterialCardView savingsCard;

  @NonNull
  public final MaterialCardView promoCard;

  @NonNull
  public final TextView promoText;

  @NonNull
  public final LinearLayout promoRow;

  @NonNull
  public final TextView promoValue;

  @NonNull
  public final TextView promoAmount;

  @NonNull
  public final LinearLayout promoAmountRow;

  @NonNull
  public final TextView refundText;

  @NonNull
  public final TextView refundValue;

  @NonNull
  public final LinearLayout refundRow;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final LinearLayout refundAmountRow;

  @NonNull
  public final TextView refundNote;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView footerText;

  /**
   * Takes 54 views after the first three arguments, and the compiler checks only their types. With
   * 27 TextViews and 20 LinearLayouts in one list, a swapped pair silently puts one row's view
   * into another row's field. Keep any caller's argument order matched to this signature when
   * adding or removing a view.
   */
  protected PriceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrikeTextView strikeText, TextView originalPriceText, LinearLayout originalPriceRow,
      TextView discountText, LinearLayout discountRow, TextView offerText, LinearLayout offerRow,
      TextView totalText, ImageView infoIcon, MaterialCardView summaryCard, TextView summaryTitle,
      LinearLayout summaryRow, TextView summaryValue, LinearLayout summaryValueRow,
      LinearLayout couponRow, TextView couponText, LinearLayout couponValueRow, TextView couponValue,
      TextView shippingText, LinearLayout shippingRow, LinearLayout taxRow, TextView taxText,
      LinearLayout handlingRow, TextView handlingText, LinearLayout walletRow, TextView walletText,
      ImageView walletIcon, LinearLayout walletValueRow, TextView walletValue,
      LinearLayout payableRow, TextView payableText, TextView payableValue,
      LinearLayout payableValueRow, TextView payableAmount, CustomTextView payableNote,
      TextView payableNoteText, TextView payableNoteValue, TextView savingsText,
      LinearLayout savingsRow, MaterialCardView savingsCard, MaterialCardView promoCard,
      TextView promoText, LinearLayout promoRow, TextView promoValue, TextView promoAmount,
      LinearLayout promoAmountRow, TextView refundText, TextView refundValue,
      LinearLayout refundRow, TextView refundAmount, LinearLayout refundAmountRow,
      TextView refundNote, LinearLayout footerRow, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.strikeText = strikeText;
    this.originalPriceText = originalPriceText;
    this.originalPriceRow = originalPriceRow;
    this.discountText = discountText;
    this.discountRow = discountRow;
    this.offerText = offerText;
    this.offerRow = offerRow;
    this.totalText = totalText;
    this.infoIcon = infoIcon;
    this.summaryCard = summaryCard;
    this.summaryTitle = summaryTitle;
    this.summaryRow = summaryRow;
    this.summaryValue = summaryValue;
    this.summaryValueRow = summaryValueRow;
    this.couponRow = couponRow;
    this.couponText = couponText;
    this.couponValueRow = couponValueRow;
    this.couponValue = couponValue;
    this.shippingText = shippingText;
    this.shippingRow = shippingRow;
    this.taxRow = taxRow;
    this.taxText = taxText;
    this.handlingRow = handlingRow;
    this.handlingText = handlingText;
    this.walletRow = walletRow;
    this.walletText = walletText;
    this.walletIcon = walletIcon;
    this.walletValueRow = walletValueRow;
    this.walletValue = walletValue;
    this.payableRow = payableRow;
    this.payableText = payableText;
    this.payableValue = payableValue;
    this.payableValueRow = payableValueRow;
    this.payableAmount = payableAmount;
    this.payableNote = payableNote;
    this.payableNoteText = payableNoteText;
    this.payableNoteValue = payableNoteValue;
    this.savingsText = savingsText;
    this.savingsRow = savingsRow;
    this.savingsCard = savingsCard;
    this.promoCard = promoCard;
    this.promoText = promoText;
    this.promoRow = promoRow;
    this.promoValue = promoValue;
    this.promoAmount = promoAmount;
    this.promoAmountRow = promoAmountRow;
    this.refundText = refundText;
    this.refundValue = refundValue;
    this.refundRow = refundRow;
    this.refundAmount = refundAmount;
    this.refundAmountRow = refundAmountRow;
    this.refundNote = refundNote;
    this.footerRow = footerRow;
    this.footerText = footerText;
  }
}
