/*
 * Gives the final payment screen its own binding type on top of DetailedOrderBinding, adding one
 * field, rootLayout. The constructor forwards fifty-seven views to the parent in the same order
 * and then points rootLayout at one of them. No view is looked up here, and the class adds no data
 * variables or rebinding logic.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout final_myop_payment_layout under the name its screen code uses; its views are those of DetailedOrderBinding. */
public abstract class FinalMyopPaymentBinding extends DetailedOrderBinding {
  /**
   * Not a separate view: the constructor assigns it the LinearLayout passed as footnoteRow, so
   * changes made through either field affect the same view.
   */
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Parameters are positional, and many share a type (LinearLayout, TextView, View), so a caller
   * that swaps two of the same type still compiles but binds the wrong views.
   */
  protected FinalMyopPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.tortarex.main.tortarex.common.StrikeTextView strikePrice, android.widget.TextView priceLabel, android.widget.LinearLayout priceRow, android.widget.TextView priceText, android.widget.LinearLayout discountRow, android.widget.TextView discountText, android.widget.LinearLayout offerRow, android.widget.TextView offerText, android.widget.ImageView offerIcon, com.google.android.material.card.MaterialCardView offerCard, android.widget.TextView offerLabel, android.widget.LinearLayout detailRow, android.widget.TextView detailText, android.widget.LinearLayout tagRow, android.widget.LinearLayout footerRow, android.widget.LinearLayout bottomRow, android.widget.LinearLayout summaryRow, android.widget.TextView summaryText, android.widget.LinearLayout actionRow, android.widget.TextView actionText, android.widget.ImageView actionIcon, android.widget.LinearLayout statusRow, android.widget.TextView statusText, android.widget.LinearLayout noteRow, android.widget.TextView noteText, android.widget.TextView dateText, android.widget.LinearLayout dateRow, android.widget.TextView timeText, com.tortarex.main.tortarex.common.CustomTextView customText, android.widget.TextView labelOne, android.widget.TextView labelTwo, android.widget.TextView labelThree, android.widget.LinearLayout labelRow, com.google.android.material.card.MaterialCardView cardOne, com.google.android.material.card.MaterialCardView cardTwo, android.widget.TextView cardTitle, android.widget.LinearLayout cardRow, android.widget.TextView cardSubtitle, android.widget.TextView cardCaption, android.widget.LinearLayout captionRow, android.widget.TextView footnoteText, android.widget.LinearLayout footnoteRow, android.widget.TextView extraText, android.widget.LinearLayout totalRow, android.widget.TextView totalText, android.widget.LinearLayout footerLayout, android.view.View savingsMessage, android.widget.LinearLayout expressDiscountLayout, android.view.View expressDiscountValue, android.view.View offerBadge, android.widget.TextView HcPromptText, com.airbnb.lottie.LottieAnimationView emptyAnimation, android.widget.TextView expressDiscountLabel, android.widget.EditText inputEditText, android.widget.LinearLayout overlayLayout, android.view.View summaryView, androidx.appcompat.widget.Toolbar toolbar) {
    // The argument order here must stay identical to the parameter list, since the parent also
    // receives the views by position.
    super(_bindingComponent, _root, _localFieldCount, strikePrice, priceLabel, priceRow, priceText, discountRow, discountText, offerRow, offerText, offerIcon, offerCard, offerLabel, detailRow, detailText, tagRow, footerRow, bottomRow, summaryRow, summaryText, actionRow, actionText, actionIcon, statusRow, statusText, noteRow, noteText, dateText, dateRow, timeText, customText, labelOne, labelTwo, labelThree, labelRow, cardOne, cardTwo, cardTitle, cardRow, cardSubtitle, cardCaption, captionRow, footnoteText, footnoteRow, extraText, totalRow, totalText, footerLayout, savingsMessage, expressDiscountLayout, expressDiscountValue, offerBadge, HcPromptText, emptyAnimation, expressDiscountLabel, inputEditText, overlayLayout, summaryView, toolbar);
    // rootLayout is non-null only if the footnoteRow argument is; its @NonNull rests on the caller
    // passing a real view.
    this.rootLayout = footnoteRow;
  }
}
