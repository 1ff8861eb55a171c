/*
 * Holds typed references for one large layout. It combines title, message, amount, price and date
 * texts, input fields, three Material cards, two checkboxes, three Lottie animations, two progress
 * indicators, three RecyclerViews and a toolbar in a coordinator layout. It also holds several
 * objects typed as other bindings for included sections such as a footer, summaries, wallet and
 * payment parts. Apart from its fields and the protected constructor the class has no members. The
 * concrete subclass passes all views to that constructor, which stores each in a final field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LargeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  /**
   * One of three LottieAnimationViews here, with emptyAnimation and celebrationAnimation. Each is
   * a separate view with its own playback, so starting one leaves the others untouched.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed ConfirmBottomLayoutBinding rather than a View class. The same holds for footerLayout,
   * statusView, itemView, summaryView, secondSummaryView, checkBoxCard and several fields further
   * down, so views inside those included sections are reached through these objects.
   */
  @NonNull
  public final ConfirmBottomLayoutBinding headerView;

  @NonNull
  public final LottieAnimationView emptyAnimation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MyopFooterBinding footerLayout;

  @NonNull
  public final TextView priceText;

  /**
   * The checked state lives in the CheckBox itself. No layout variable in this class mirrors it,
   * so code reads termsCheckBox or optionCheckBox directly.
   */
  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final CheckoutBindingBase statusView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final DetailedOrderBinding itemView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CheckBox optionCheckBox;

  /**
   * summaryView and secondSummaryView share the type TitledLinearBinding, so only their
   * constructor positions tell them apart.
   */
  @NonNull
  public final TitledLinearBinding summaryView;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * A Material LinearProgressIndicator kept apart from progressBar above; the two can be shown or
   * hidden independently.
   */
  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * mainRecycler, secondRecycler and memberRecycler each need their own adapter and layout
   * manager; a RecyclerView without a layout manager lays out no items.
   */
  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final TitledLinearBinding secondSummaryView;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ConstraintLayout overlayLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CovidTermsConditionBinding checkBoxCard;

  /**
   * Held only as a reference. It becomes the action bar only if an activity passes it to
   * setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout bottomBar;
  /**
   * From here on the fields use fully qualified type names. They are still final and are assigned
   * once in the constructor, in the same order as declared.
   */
  public final com.tortarex.main.tortarex.databinding.MyopWalletSectionBinding walletLayout;
  public final com.tortarex.main.tortarex.databinding.MyopPaymentSummaryBinding paymentSummary;
  public final android.widget.LinearLayout addressContainer;
  public final android.view.View expressOfferBanner;
  public final android.widget.LinearLayout memberContainer;
  public final androidx.recyclerview.widget.RecyclerView memberRecycler;
  public final android.widget.TextView addressActionText;
  public final android.widget.LinearLayout bottomPayLayout;
  public final com.airbnb.lottie.LottieAnimationView celebrationAnimation;
  public final android.widget.LinearLayout offersLayout;
  public final android.widget.LinearLayout payableLayout;
  /**
   * paymentOptionsLayout and paymentOptions further down have different types,
   * MyopPaymentOptionsBinding and ExcitingPrizeFragmentBinding, so the compiler rejects using one
   * where the other is expected.
   */
  public final com.tortarex.main.tortarex.databinding.MyopPaymentOptionsBinding paymentOptionsLayout;
  public final android.widget.LinearLayout reportAvailableLayout;
  public final android.widget.LinearLayout selectedAddressLayout;
  public final android.view.View bottomAnchor;
  public final android.widget.TextView couponEditText;
  public final android.widget.LinearLayout couponLayout;
  public final com.tortarex.main.tortarex.databinding.ExcitingPrizeFragmentBinding paymentOptions;
  public final com.google.android.material.button.MaterialButton proceedButton;

  /**
   * Takes 66 view arguments after the three base-class values. TextView, LinearLayout,
   * MaterialCardView and other types repeat often, so two swapped arguments of one type still
   * compile but store the wrong view. The subclass call must therefore follow this order exactly.
   */
  protected LargeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout container, TextView subtitleText,
      LottieAnimationView loadingAnimation, MaterialButton primaryButton,
      MaterialButton secondaryButton, LinearLayout contentLayout, ConfirmBottomLayoutBinding headerView,
      LottieAnimationView emptyAnimation, FragmentContainerView fragmentContainer,
      TextView messageText, MyopFooterBinding footerLayout, TextView priceText, CheckBox termsCheckBox,
      CheckoutBindingBase statusView, ProgressBar progressBar, TextView labelText,
      TextInputEditText inputEditText, TextInputLayout inputLayout, DetailedOrderBinding itemView,
      MaterialCardView firstCard, MaterialCardView secondCard, TextView detailText,
      CheckBox optionCheckBox, TitledLinearBinding summaryView, MaterialCardView thirdCard,
      TextView hintText, ConstraintLayout rootLayout, ImageView iconImage,
      ConstraintLayout bottomLayout, LinearProgressIndicator linearProgress,
      LinearLayout listContainer, RecyclerView mainRecycler, TitledLinearBinding secondSummaryView,
      RecyclerView secondRecycler, LinearLayout sideLayout, TextView captionText,
      ConstraintLayout overlayLayout, TextView amountText, TextView dateText, View dividerView,
      NestedScrollView scrollView, MaterialButton actionButton, CovidTermsConditionBinding checkBoxCard,
      Toolbar toolbar, CoordinatorLayout coordinatorLayout, LinearLayout bottomBar, com.tortarex.main.tortarex.databinding.MyopWalletSectionBinding walletLayout, com.tortarex.main.tortarex.databinding.MyopPaymentSummaryBinding paymentSummary, android.widget.LinearLayout addressContainer, android.view.View expressOfferBanner, android.widget.LinearLayout memberContainer, androidx.recyclerview.widget.RecyclerView memberRecycler, android.widget.TextView addressActionText, android.widget.LinearLayout bottomPayLayout, com.airbnb.lottie.LottieAnimationView celebrationAnimation, android.widget.LinearLayout offersLayout, android.widget.LinearLayout payableLayout, com.tortarex.main.tortarex.databinding.MyopPaymentOptionsBinding paymentOptionsLayout, android.widget.LinearLayout reportAvailableLayout, android.widget.LinearLayout selectedAddressLayout, android.view.View bottomAnchor, android.widget.TextView couponEditText, android.widget.LinearLayout couponLayout, com.tortarex.main.tortarex.databinding.ExcitingPrizeFragmentBinding paymentOptions, com.google.android.material.button.MaterialButton proceedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.loadingAnimation = loadingAnimation;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.emptyAnimation = emptyAnimation;
    this.fragmentContainer = fragmentContainer;
    this.messageText = messageText;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.termsCheckBox = termsCheckBox;
    this.statusView = statusView;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.itemView = itemView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.detailText = detailText;
    this.optionCheckBox = optionCheckBox;
    this.summaryView = summaryView;
    this.thirdCard = thirdCard;
    this.hintText = hintText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
    this.linearProgress = linearProgress;
    this.listContainer = listContainer;
    this.mainRecycler = mainRecycler;
    this.secondSummaryView = secondSummaryView;
    this.secondRecycler = secondRecycler;
    this.sideLayout = sideLayout;
    this.captionText = captionText;
    this.overlayLayout = overlayLayout;
    this.amountText = amountText;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.checkBoxCard = checkBoxCard;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.bottomBar = bottomBar;
    // These later assignments follow the same order as the trailing constructor parameters and the
    // field declarations above.
    this.walletLayout = walletLayout;
    this.paymentSummary = paymentSummary;
    this.addressContainer = addressContainer;
    this.expressOfferBanner = expressOfferBanner;
    this.memberContainer = memberContainer;
    this.memberRecycler = memberRecycler;
    this.addressActionText = addressActionText;
    this.bottomPayLayout = bottomPayLayout;
    this.celebrationAnimation = celebrationAnimation;
    this.offersLayout = offersLayout;
    this.payableLayout = payableLayout;
    this.paymentOptionsLayout = paymentOptionsLayout;
    this.reportAvailableLayout = reportAvailableLayout;
    this.selectedAddressLayout = selectedAddressLayout;
    this.bottomAnchor = bottomAnchor;
    this.couponEditText = couponEditText;
    this.couponLayout = couponLayout;
    this.paymentOptions = paymentOptions;
    this.proceedButton = proceedButton;
  }
}
