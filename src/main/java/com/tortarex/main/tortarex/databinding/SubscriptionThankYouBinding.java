/*
 * Holds the views of the subscription thank-you screen: plan and info cards, order and contact
 * texts, price, coupon and discount texts, benefits and validity texts, a package list and a
 * continue button, all placed by many guidelines. Three bound slots hold the response's data,
 * order detail and packages. Subclasses implement the three setters to store each value and update
 * the views, and no getters are declared, so the values are reachable only from subclasses.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class SubscriptionThankYouBinding extends ViewDataBinding {

  // views
  public final android.widget.ImageView logoImage;
  public final android.widget.ImageView bannerImage;
  /**
   * The guidelines are invisible position anchors for the constraint layout; they are exposed like
   * any other view but show nothing.
   */
  public final androidx.constraintlayout.widget.Guideline centerGuideline;
  /**
   * A project TextView subclass that is used here for the price shown next to the final amount.
   */
  public final com.tortarex.main.tortarex.common.StrikeTextView strikePriceText;
  public final androidx.constraintlayout.widget.ConstraintLayout couponLayout;
  public final androidx.constraintlayout.widget.Guideline leftGuideline;
  public final android.widget.TextView orderIdText;
  public final android.widget.LinearLayout summaryLayout;
  public final android.widget.TextView couponText;
  public final androidx.constraintlayout.widget.Guideline verticalGuideline2;
  public final androidx.constraintlayout.widget.Guideline rightGuideline;
  public final androidx.constraintlayout.widget.Guideline horizontalGuideline2;
  public final android.widget.TextView dateText;
  public final android.widget.TextView discountText;
  public final android.widget.TextView totalText;
  public final android.widget.TextView phoneText;
  public final androidx.constraintlayout.widget.Guideline horizontalGuideline4;
  public final android.widget.TextView nameText;
  public final androidx.constraintlayout.widget.Guideline verticalGuideline1;
  public final android.widget.LinearLayout detailsLayout;
  public final androidx.constraintlayout.widget.Guideline bottomGuideline;
  public final android.widget.TextView emailText;
  public final androidx.cardview.widget.CardView infoCard;
  public final android.widget.TextView addressText;
  public final android.widget.TextView amountText;
  public final android.widget.LinearLayout benefitsLayout;
  public final androidx.constraintlayout.widget.Guideline endGuideline;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView checkImage;
  public final android.widget.TextView validityText;
  /**
   * The package list shows a list of entries, so callers still need to set its adapter and layout
   * manager.
   */
  public final androidx.recyclerview.widget.RecyclerView packagesList;
  public final androidx.constraintlayout.widget.Guideline horizontalGuideline3;
  public final androidx.cardview.widget.CardView headerCard;
  /**
   * A plain Button, not a material one, so material button styling does not apply to it.
   */
  public final android.widget.Button continueButton;
  public final android.view.View separator;
  public final androidx.constraintlayout.widget.Guideline startGuideline;
  public final androidx.constraintlayout.widget.Guideline topGuideline;
  public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
  public final androidx.cardview.widget.CardView planCard;
  public final android.widget.TextView benefitText;
  public final androidx.constraintlayout.widget.Guideline horizontalGuideline1;

  // bound fields
  protected com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel.Data data;
  /**
   * Each bound slot is set only by its own setter below; a subclass may read any of them when it
   * binds.
   */
  protected com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel.OrderDetail orderDetail;
  protected com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel.Packages packages;

  // methods
  protected SubscriptionThankYouBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    com.tortarex.main.tortarex.common.StrikeTextView strikePriceText,
    androidx.cardview.widget.CardView planCard,
    android.widget.ImageView checkImage,
    android.widget.ImageView logoImage,
    android.widget.LinearLayout summaryLayout,
    android.widget.LinearLayout detailsLayout,
    androidx.cardview.widget.CardView headerCard,
    android.widget.TextView titleText,
    androidx.constraintlayout.widget.Guideline leftGuideline,
    androidx.constraintlayout.widget.Guideline rightGuideline,
    androidx.constraintlayout.widget.Guideline topGuideline,
    androidx.constraintlayout.widget.Guideline bottomGuideline,
    androidx.constraintlayout.widget.Guideline startGuideline,
    androidx.constraintlayout.widget.Guideline endGuideline,
    androidx.constraintlayout.widget.Guideline centerGuideline,
    androidx.constraintlayout.widget.Guideline verticalGuideline1,
    androidx.constraintlayout.widget.Guideline verticalGuideline2,
    androidx.constraintlayout.widget.Guideline horizontalGuideline1,
    androidx.constraintlayout.widget.Guideline horizontalGuideline2,
    androidx.constraintlayout.widget.Guideline horizontalGuideline3,
    androidx.constraintlayout.widget.Guideline horizontalGuideline4,
    android.widget.ImageView bannerImage,
    androidx.constraintlayout.widget.ConstraintLayout mainLayout,
    android.view.View separator,
    android.widget.TextView amountText,
    androidx.constraintlayout.widget.ConstraintLayout couponLayout,
    android.widget.TextView couponText,
    android.widget.TextView discountText,
    android.widget.LinearLayout benefitsLayout,
    android.widget.TextView benefitText,
    android.widget.TextView validityText,
    androidx.cardview.widget.CardView infoCard,
    androidx.constraintlayout.widget.ConstraintLayout footerLayout,
    android.widget.TextView dateText,
    android.widget.TextView orderIdText,
    android.widget.TextView nameText,
    android.widget.TextView addressText,
    android.widget.TextView phoneText,
    android.widget.TextView emailText,
    android.widget.Button continueButton,
    androidx.recyclerview.widget.RecyclerView packagesList,
    android.widget.TextView totalText
  ) {
    // The argument list has forty-two views, and subclasses must pass them in exactly this order;
    // any change to the layout's view set changes this signature.
    super(_bindingComponent, _root, _localFieldCount);
    this.strikePriceText = strikePriceText;
    this.planCard = planCard;
    this.checkImage = checkImage;
    this.logoImage = logoImage;
    this.summaryLayout = summaryLayout;
    this.detailsLayout = detailsLayout;
    this.headerCard = headerCard;
    this.titleText = titleText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.centerGuideline = centerGuideline;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.horizontalGuideline1 = horizontalGuideline1;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.horizontalGuideline3 = horizontalGuideline3;
    this.horizontalGuideline4 = horizontalGuideline4;
    this.bannerImage = bannerImage;
    this.mainLayout = mainLayout;
    this.separator = separator;
    this.amountText = amountText;
    this.couponLayout = couponLayout;
    this.couponText = couponText;
    this.discountText = discountText;
    this.benefitsLayout = benefitsLayout;
    this.benefitText = benefitText;
    this.validityText = validityText;
    this.infoCard = infoCard;
    this.footerLayout = footerLayout;
    this.dateText = dateText;
    this.orderIdText = orderIdText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.continueButton = continueButton;
    this.packagesList = packagesList;
    this.totalText = totalText;
  }

  /**
   * Takes null as well as a value; how the views show a missing value is left to the subclass.
   */
  public abstract void setData (
    @androidx.annotation.Nullable com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel.Data value
  );

  /**
   * Order details are kept apart from the main data, so each can be set and rebound on its own.
   */
  public abstract void setOrderDetail (
    @androidx.annotation.Nullable com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel.OrderDetail value
  );

  /**
   * Stores the packages value for the subclass to bind; nothing in this class links it to the
   * package list view.
   */
  public abstract void setPackages (
    @androidx.annotation.Nullable com.tortarex.main.tortarex.subscription.model.SubscriptionThankYouModel.Packages value
  );
}
