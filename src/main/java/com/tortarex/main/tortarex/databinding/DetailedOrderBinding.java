/*
 * Abstract binding holding fifty-seven public final view references: many LinearLayouts and
 * TextViews, plus three MaterialCardViews, two ImageViews, two project text view types, a Lottie
 * animation view, an EditText, a Toolbar and four views typed only as View. It declares no
 * bindable variables and no inflate helper. Every reference is fixed at construction, so the class
 * only exposes views that a subclass hands it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DetailedOrderBinding extends ViewDataBinding {
  /**
   * Typed as the project's StrikeTextView rather than TextView, so callers can use that class's
   * own methods without a cast; customText below follows the same pattern with CustomTextView.
   */
  public final com.tortarex.main.tortarex.common.StrikeTextView strikePrice;
  public final android.widget.TextView priceLabel;
  public final android.widget.LinearLayout priceRow;
  public final android.widget.TextView priceText;
  public final android.widget.LinearLayout discountRow;
  public final android.widget.TextView discountText;
  public final android.widget.LinearLayout offerRow;
  public final android.widget.TextView offerText;
  public final android.widget.ImageView offerIcon;
  /**
   * One of three MaterialCardView references, with cardOne and cardTwo; the type gives callers
   * card methods such as setStrokeColor and setCardBackgroundColor without a cast.
   */
  public final com.google.android.material.card.MaterialCardView offerCard;
  public final android.widget.TextView offerLabel;
  public final android.widget.LinearLayout detailRow;
  public final android.widget.TextView detailText;
  public final android.widget.LinearLayout tagRow;
  public final android.widget.LinearLayout footerRow;
  public final android.widget.LinearLayout bottomRow;
  public final android.widget.LinearLayout summaryRow;
  public final android.widget.TextView summaryText;
  public final android.widget.LinearLayout actionRow;
  public final android.widget.TextView actionText;
  public final android.widget.ImageView actionIcon;
  public final android.widget.LinearLayout statusRow;
  public final android.widget.TextView statusText;
  public final android.widget.LinearLayout noteRow;
  public final android.widget.TextView noteText;
  public final android.widget.TextView dateText;
  public final android.widget.LinearLayout dateRow;
  public final android.widget.TextView timeText;
  public final com.tortarex.main.tortarex.common.CustomTextView customText;
  public final android.widget.TextView labelOne;
  public final android.widget.TextView labelTwo;
  public final android.widget.TextView labelThree;
  public final android.widget.LinearLayout labelRow;
  public final com.google.android.material.card.MaterialCardView cardOne;
  public final com.google.android.material.card.MaterialCardView cardTwo;
  public final android.widget.TextView cardTitle;
  public final android.widget.LinearLayout cardRow;
  public final android.widget.TextView cardSubtitle;
  public final android.widget.TextView cardCaption;
  public final android.widget.LinearLayout captionRow;
  public final android.widget.TextView footnoteText;
  public final android.widget.LinearLayout footnoteRow;
  public final android.widget.TextView extraText;
  public final android.widget.LinearLayout totalRow;
  public final android.widget.TextView totalText;
  public final android.widget.LinearLayout footerLayout;
  /**
   * savingsMessage, expressDiscountValue, offerBadge and summaryView are typed only as View, so
   * setting text or images on them needs a cast to the concrete widget class, and that cast fails
   * at run time if the layout holds another class.
   */
  public final android.view.View savingsMessage;
  public final android.widget.LinearLayout expressDiscountLayout;
  public final android.view.View expressDiscountValue;
  public final android.view.View offerBadge;
  public final android.widget.TextView HcPromptText;
  /**
   * LottieAnimationView comes from the Lottie library, so playback is driven through its own
   * methods such as playAnimation and cancelAnimation.
   */
  public final com.airbnb.lottie.LottieAnimationView emptyAnimation;
  public final android.widget.TextView expressDiscountLabel;
  /**
   * A plain EditText, so user input is read through getText, which returns an Editable rather than
   * a String.
   */
  public final android.widget.EditText inputEditText;
  public final android.widget.LinearLayout overlayLayout;
  public final android.view.View summaryView;
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The constructor takes every view positionally; a subclass that swaps two arguments of the same
   * type, such as two TextViews, still compiles but wires the wrong view to the field, so
   * arguments must follow this list exactly.
   */
  protected DetailedOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.tortarex.main.tortarex.common.StrikeTextView strikePrice
    , android.widget.TextView priceLabel
    , android.widget.LinearLayout priceRow
    , android.widget.TextView priceText
    , android.widget.LinearLayout discountRow
    , android.widget.TextView discountText
    , android.widget.LinearLayout offerRow
    , android.widget.TextView offerText
    , android.widget.ImageView offerIcon
    , com.google.android.material.card.MaterialCardView offerCard
    , android.widget.TextView offerLabel
    , android.widget.LinearLayout detailRow
    , android.widget.TextView detailText
    , android.widget.LinearLayout tagRow
    , android.widget.LinearLayout footerRow
    , android.widget.LinearLayout bottomRow
    , android.widget.LinearLayout summaryRow
    , android.widget.TextView summaryText
    , android.widget.LinearLayout actionRow
    , android.widget.TextView actionText
    , android.widget.ImageView actionIcon
    , android.widget.LinearLayout statusRow
    , android.widget.TextView statusText
    , android.widget.LinearLayout noteRow
    , android.widget.TextView noteText
    , android.widget.TextView dateText
    , android.widget.LinearLayout dateRow
    , android.widget.TextView timeText
    , com.tortarex.main.tortarex.common.CustomTextView customText
    , android.widget.TextView labelOne
    , android.widget.TextView labelTwo
    , android.widget.TextView labelThree
    , android.widget.LinearLayout labelRow
    , com.google.android.material.card.MaterialCardView cardOne
    , com.google.android.material.card.MaterialCardView cardTwo
    , android.widget.TextView cardTitle
    , android.widget.LinearLayout cardRow
    , android.widget.TextView cardSubtitle
    , android.widget.TextView cardCaption
    , android.widget.LinearLayout captionRow
    , android.widget.TextView footnoteText
    , android.widget.LinearLayout footnoteRow
    , android.widget.TextView extraText
    , android.widget.LinearLayout totalRow
    , android.widget.TextView totalText, android.widget.LinearLayout footerLayout, android.view.View savingsMessage, android.widget.LinearLayout expressDiscountLayout, android.view.View expressDiscountValue, android.view.View offerBadge, android.widget.TextView HcPromptText, com.airbnb.lottie.LottieAnimationView emptyAnimation, android.widget.TextView expressDiscountLabel, android.widget.EditText inputEditText, android.widget.LinearLayout overlayLayout, android.view.View summaryView, androidx.appcompat.widget.Toolbar toolbar) {
    // The parent constructor runs first with the binding component, root view and local field
    // count; until it returns, every field here still holds null.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments mirror the parameter list one to one; since each field is final this is the only
    // place it can be set, so adding a view means adding a field, a parameter and an assignment
    // together.
    this.strikePrice = strikePrice;
    this.priceLabel = priceLabel;
    this.priceRow = priceRow;
    this.priceText = priceText;
    this.discountRow = discountRow;
    this.discountText = discountText;
    this.offerRow = offerRow;
    this.offerText = offerText;
    this.offerIcon = offerIcon;
    this.offerCard = offerCard;
    this.offerLabel = offerLabel;
    this.detailRow = detailRow;
    this.detailText = detailText;
    this.tagRow = tagRow;
    this.footerRow = footerRow;
    this.bottomRow = bottomRow;
    this.summaryRow = summaryRow;
    this.summaryText = summaryText;
    this.actionRow = actionRow;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.statusRow = statusRow;
    this.statusText = statusText;
    this.noteRow = noteRow;
    this.noteText = noteText;
    this.dateText = dateText;
    this.dateRow = dateRow;
    this.timeText = timeText;
    this.customText = customText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelRow = labelRow;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardTitle = cardTitle;
    this.cardRow = cardRow;
    this.cardSubtitle = cardSubtitle;
    this.cardCaption = cardCaption;
    this.captionRow = captionRow;
    this.footnoteText = footnoteText;
    this.footnoteRow = footnoteRow;
    this.extraText = extraText;
    this.totalRow = totalRow;
    this.totalText = totalText;
    // The twelve parameters after totalText are written on one line in the signature but follow
    // the same one-to-one rule as those above.
    this.footerLayout = footerLayout;
    this.savingsMessage = savingsMessage;
    this.expressDiscountLayout = expressDiscountLayout;
    this.expressDiscountValue = expressDiscountValue;
    this.offerBadge = offerBadge;
    this.HcPromptText = HcPromptText;
    this.emptyAnimation = emptyAnimation;
    this.expressDiscountLabel = expressDiscountLabel;
    this.inputEditText = inputEditText;
    this.overlayLayout = overlayLayout;
    this.summaryView = summaryView;
    // toolbar is an appcompat Toolbar, which an activity can pass to setSupportActionBar so it
    // serves as the action bar.
    this.toolbar = toolbar;
  }
}
