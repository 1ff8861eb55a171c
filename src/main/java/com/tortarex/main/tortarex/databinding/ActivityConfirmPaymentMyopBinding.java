/*
 * Gives the confirm-payment screen its own names for five included sub-bindings. Every view
 * arrives as a constructor argument and is forwarded in order to LargeLayoutBinding. Five of those
 * arguments are then stored again under screen-specific names, so each field here and the argument
 * it came from point to the same instance. Nothing is inflated or bound in this class, and a
 * concrete subclass must supply the whole argument list.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout activity_confirm_payment_myop under the name its screen code uses; its views are those of LargeLayoutBinding. */
public abstract class ActivityConfirmPaymentMyopBinding extends LargeLayoutBinding {
  /**
   * Same object as the headerView argument, which also goes to the parent, so both names reach one
   * instance.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding confirmBottomBinding;

  /**
   * Refers to the object passed as checkBoxCard.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.CovidTermsConditionBinding covidTermsBinding;

  /**
   * Taken from summaryView and not from secondSummaryView, although both arguments have type
   * TitledLinearBinding; exchanging them would still compile but would point this name at the
   * other section.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.TitledLinearBinding fastingReqBinding;

  /**
   * Refers to the itemView argument.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.DetailedOrderBinding finalPaymentBinding;

  /**
   * Refers to the statusView argument, so it carries that argument's CheckoutBindingBase type
   * rather than a type of its own.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.CheckoutBindingBase useEcashBinding;

  /**
   * The argument list mirrors LargeLayoutBinding's constructor and is forwarded by position, so
   * its order must match that constructor exactly. Many neighbouring arguments share a type, such
   * as the three MaterialCardView cards and the many TextViews, so a shifted argument can compile
   * and still wire a view to the wrong name.
   */
  protected ActivityConfirmPaymentMyopBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.LinearLayout container, android.widget.TextView subtitleText, com.airbnb.lottie.LottieAnimationView loadingAnimation, com.google.android.material.button.MaterialButton primaryButton, com.google.android.material.button.MaterialButton secondaryButton, android.widget.LinearLayout contentLayout, com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding headerView, com.airbnb.lottie.LottieAnimationView emptyAnimation, androidx.fragment.app.FragmentContainerView fragmentContainer, android.widget.TextView messageText, com.tortarex.main.tortarex.databinding.MyopFooterBinding footerLayout, android.widget.TextView priceText, android.widget.CheckBox termsCheckBox, com.tortarex.main.tortarex.databinding.CheckoutBindingBase statusView, android.widget.ProgressBar progressBar, android.widget.TextView labelText, com.google.android.material.textfield.TextInputEditText inputEditText, com.google.android.material.textfield.TextInputLayout inputLayout, com.tortarex.main.tortarex.databinding.DetailedOrderBinding itemView, com.google.android.material.card.MaterialCardView firstCard, com.google.android.material.card.MaterialCardView secondCard, android.widget.TextView detailText, android.widget.CheckBox optionCheckBox, com.tortarex.main.tortarex.databinding.TitledLinearBinding summaryView, com.google.android.material.card.MaterialCardView thirdCard, android.widget.TextView hintText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, com.google.android.material.progressindicator.LinearProgressIndicator linearProgress, android.widget.LinearLayout listContainer, androidx.recyclerview.widget.RecyclerView mainRecycler, com.tortarex.main.tortarex.databinding.TitledLinearBinding secondSummaryView, androidx.recyclerview.widget.RecyclerView secondRecycler, android.widget.LinearLayout sideLayout, android.widget.TextView captionText, androidx.constraintlayout.widget.ConstraintLayout overlayLayout, android.widget.TextView amountText, android.widget.TextView dateText, android.view.View dividerView, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.button.MaterialButton actionButton, com.tortarex.main.tortarex.databinding.CovidTermsConditionBinding checkBoxCard, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.widget.LinearLayout bottomBar, com.tortarex.main.tortarex.databinding.MyopWalletSectionBinding walletLayout, com.tortarex.main.tortarex.databinding.MyopPaymentSummaryBinding paymentSummary, android.widget.LinearLayout addressContainer, android.view.View expressOfferBanner, android.widget.LinearLayout memberContainer, androidx.recyclerview.widget.RecyclerView memberRecycler, android.widget.TextView addressActionText, android.widget.LinearLayout bottomPayLayout, com.airbnb.lottie.LottieAnimationView celebrationAnimation, android.widget.LinearLayout offersLayout, android.widget.LinearLayout payableLayout, com.tortarex.main.tortarex.databinding.MyopPaymentOptionsBinding paymentOptionsLayout, android.widget.LinearLayout reportAvailableLayout, android.widget.LinearLayout selectedAddressLayout, android.view.View bottomAnchor, android.widget.TextView couponEditText, android.widget.LinearLayout couponLayout, com.tortarex.main.tortarex.databinding.ExcitingPrizeFragmentBinding paymentOptions, com.google.android.material.button.MaterialButton proceedButton) {
    // Java requires this call before any field below is assigned, so the parent's own fields are
    // set first from the same arguments.
    super(_bindingComponent, _root, _localFieldCount, titleText, container, subtitleText, loadingAnimation, primaryButton, secondaryButton, contentLayout, headerView, emptyAnimation, fragmentContainer, messageText, footerLayout, priceText, termsCheckBox, statusView, progressBar, labelText, inputEditText, inputLayout, itemView, firstCard, secondCard, detailText, optionCheckBox, summaryView, thirdCard, hintText, rootLayout, iconImage, bottomLayout, linearProgress, listContainer, mainRecycler, secondSummaryView, secondRecycler, sideLayout, captionText, overlayLayout, amountText, dateText, dividerView, scrollView, actionButton, checkBoxCard, toolbar, coordinatorLayout, bottomBar, walletLayout, paymentSummary, addressContainer, expressOfferBanner, memberContainer, memberRecycler, addressActionText, bottomPayLayout, celebrationAnimation, offersLayout, payableLayout, paymentOptionsLayout, reportAvailableLayout, selectedAddressLayout, bottomAnchor, couponEditText, couponLayout, paymentOptions, proceedButton);
    // Each assignment copies only a reference, so no views are created and nothing is inflated
    // again. The @NonNull on these five fields relies on the subclass passing non-null
    // sub-bindings.
    this.confirmBottomBinding = headerView;
    this.covidTermsBinding = checkBoxCard;
    this.fastingReqBinding = summaryView;
    this.finalPaymentBinding = itemView;
    this.useEcashBinding = statusView;
  }
}
