/*
 * Holds the views of the activity_confirm_payment_new layout as public final fields, so screen
 * code can reach each view directly instead of looking it up by id. The constructor is the only
 * writer: a subclass passes in every view and each included layout's own binding, and each
 * argument is stored in the field of the same name. Because the class is abstract, it is created
 * only through a subclass constructor. Rebinding and dirty tracking come from ViewDataBinding and
 * that subclass, not from this class.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout activity_confirm_payment_new: one public field per view the screen code uses. */
public abstract class LargeFormViewBinding extends ViewDataBinding {
  /**
   * Typed as a MaterialButton, not a text view. Since MaterialButton is a Button, it still accepts
   * setText, but in the layout it is a button.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton seventhTitleText;

  /**
   * A MaterialButton, not an input field. Code that expects to read typed text from it must go by
   * this type.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton secondInputEditText;

  /**
   * A MaterialCardView. Like the other card fields, it takes card calls such as
   * setCardBackgroundColor and setStrokeColor, as well as generic View calls.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView secondCard;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemGroup;

  /**
   * A Lottie animation view. It shows nothing until an animation is set on it and played, unless
   * the layout configures autoplay.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final com.google.android.material.button.MaterialButton sixthButton;

  @NonNull
  public final android.widget.LinearLayout eleventhContainer;

  @NonNull
  public final android.widget.TextView sixthTitleText;

  /**
   * A ConstraintLayout, not an image view, so its children are placed by constraints.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout firstImage;

  @NonNull
  public final android.widget.TextView secondLabelText;

  /**
   * Like the other CheckBox fields, its state is read with isChecked, and changes arrive through
   * an OnCheckedChangeListener set on it.
   */
  @NonNull
  public final android.widget.CheckBox thirdCheckBox;

  /**
   * A TextView, so only text calls apply to it, whatever its name.
   */
  @NonNull
  public final android.widget.TextView secondLinearLayout;

  /**
   * A plain View with no widget behaviour. Along with firstDivider, reportTat and view, it takes
   * only generic View calls such as visibility and background.
   */
  @NonNull
  public final android.view.View firstDivider2;

  /**
   * An ImageView, so it holds an image rather than typed text.
   */
  @NonNull
  public final android.widget.ImageView voucherCodeInput;

  @NonNull
  public final android.widget.LinearLayout firstLinearLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView topCard;

  @NonNull
  public final com.google.android.material.card.MaterialCardView eleventhCard;

  @NonNull
  public final android.widget.TextView firstLabelText;

  @NonNull
  public final com.google.android.material.button.MaterialButton seventhButton;

  @NonNull
  public final android.widget.FrameLayout claimLayout;

  /**
   * The binding of an included layout, not a view. The views of that layout are reached through
   * the fields of this ConfirmBottomLayoutBinding.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding originalCatTxt;

  /**
   * Only a TextView, unlike the MaterialButton fields. It reacts to taps only when a click
   * listener is set on it.
   */
  @NonNull
  public final android.widget.TextView tertiaryButton;

  @NonNull
  public final android.widget.LinearLayout fourthLinearLayout;

  @NonNull
  public final android.widget.TextView thirtySecondTitleText;

  /**
   * A CheckBox, so its state is read with isChecked like the other check boxes.
   */
  @NonNull
  public final android.widget.CheckBox dietConsultationSwitch;

  @NonNull
  public final android.widget.TextView twentySeventhTitleText;

  /**
   * The binding of an included layout, of type UseEcashBinding. Its views are reached through its
   * own fields.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.UseEcashBinding uSER;

  @NonNull
  public final android.widget.ProgressBar secondProgressBar;

  @NonNull
  public final android.widget.TextView eighteenthTitleText;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText thirdInputEditText;

  /**
   * A TextInputLayout. Like seventhContainer, eighthLinearLayout and thirdInputLayout, it wraps a
   * text field. Error, hint and end icon are set on the layout, while the typed text lives in the
   * TextInputEditText inside it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout rootLinearLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText firstInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout seventhContainer;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout eighthLinearLayout;

  /**
   * A TextInputEditText, so its text is read with getText like the other input fields.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nineteenthTitleText;

  @NonNull
  public final android.widget.TextView seventeenthTitleText;

  /**
   * A MaterialButton, like primaryButton, secondaryButton and fifthButton through eighthButton.
   * tertiaryButton, by contrast, is only a TextView.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton quaternaryButton;

  @NonNull
  public final android.widget.TextView tenthTitleText;

  /**
   * The binding of an included PriceSummaryBinding layout. It is a separate field from
   * progressSection, which holds a CheckoutWalletSectionBinding.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.PriceSummaryBinding mprogressSection;

  @NonNull
  public final android.widget.FrameLayout frameLayout3;

  @NonNull
  public final android.widget.LinearLayout eleventhLinearLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView ninthCard;

  @NonNull
  public final android.widget.TextView thirtyFourthTitleText;

  @NonNull
  public final android.widget.LinearLayout topContainer;

  /**
   * A TextView, not a Button, so a tap does something only if a click listener is set on it.
   */
  @NonNull
  public final android.widget.TextView applyVoucherButton;

  @NonNull
  public final android.widget.TextView eighthTitleText;

  @NonNull
  public final android.widget.TextView eleventhTitleText;

  @NonNull
  public final android.widget.TextView fourteenthTitleText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout giftrAddCard;

  @NonNull
  public final android.widget.TextView membershipPriceText;

  @NonNull
  public final android.widget.TextView membershipTitleText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView thirdCard;

  @NonNull
  public final android.widget.CheckBox firstCheckBox;

  /**
   * A ConstraintLayout Group. Setting its visibility sets the visibility of every view it
   * references, so a visibility set on one of those views can be overridden by the group.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group giftrGroup;

  @NonNull
  public final android.widget.TextView offerText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout gyftrConsLayout;

  @NonNull
  public final android.widget.TextView planNameText;

  @NonNull
  public final android.widget.TextView specialityTitleText;

  @NonNull
  public final android.widget.TextView twentySecondTitleText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView eighthCard;

  @NonNull
  public final com.google.android.material.card.MaterialCardView fifthCard;

  @NonNull
  public final android.widget.TextView videoConsultationText;

  @NonNull
  public final android.widget.CheckBox membershipCheckBox;

  /**
   * One of three FastingReqBinding fields, together with mboundView12 and includedFooter. Each is
   * filled from its own constructor parameter, so code must update the field for the slot it
   * means.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.FastingReqBinding upi2;

  @NonNull
  public final com.google.android.material.card.MaterialCardView fourthCard;

  @NonNull
  public final android.widget.TextView tortarexCouponTxt;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout healthisnsCouponLayout;

  @NonNull
  public final android.widget.ImageView imageGift;

  @NonNull
  public final android.widget.ImageView imageView21;

  @NonNull
  public final android.widget.ImageView imageView32;

  @NonNull
  public final com.google.android.material.card.MaterialCardView thirteenthCard;

  @NonNull
  public final com.google.android.material.card.MaterialCardView tenthCard;

  @NonNull
  public final android.widget.CheckBox fifthCheckBox;

  @NonNull
  public final com.google.android.material.card.MaterialCardView indigoLinkedCard;

  @NonNull
  public final android.widget.TextView indigoLinkedMessage;

  @NonNull
  public final android.widget.LinearLayout indigoMemberIdLayout;

  /**
   * A ProgressBar. Showing or hiding it, like secondProgressBar, is left to screen code.
   */
  @NonNull
  public final android.widget.ProgressBar indigoProgress;

  @NonNull
  public final android.widget.TextView indigoTopTxt;

  @NonNull
  public final android.widget.TextView indigoTxt;

  @NonNull
  public final com.google.android.material.button.MaterialButton eighthButton;

  @NonNull
  public final android.widget.TextView limitOffer;

  @NonNull
  public final android.widget.LinearLayout linearLayout25;

  @NonNull
  public final android.widget.LinearLayout linearLayout32;

  @NonNull
  public final com.google.android.material.card.MaterialCardView materialCardView19;

  @NonNull
  public final android.widget.TextView membershipTxt;

  @NonNull
  public final android.widget.TextView offerTitle;

  @NonNull
  public final com.google.android.material.card.MaterialCardView onlineClaimRow;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout onlineOfferLayout;

  /**
   * A public FastingReqBinding, stored and exposed like every other field here.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.FastingReqBinding mboundView12;

  /**
   * A RecyclerView shows no rows until it is given an adapter and a layout manager, either from
   * screen code or, for the layout manager, from the layout.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.LinearLayout paymentOptionsLayout;

  @NonNull
  public final android.widget.TextView paymentOptionsTitle;

  /**
   * A second LottieAnimationView besides animationView, with the same rule: nothing shows until an
   * animation is set and played.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView percenatageLottie;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout radiologyCashbackLayout;

  @NonNull
  public final android.widget.TextView radiologyTxtCashback;

  @NonNull
  public final com.google.android.material.card.MaterialCardView redeemAmountCard;

  @NonNull
  public final com.google.android.material.button.MaterialButton fifthButton;

  @NonNull
  public final android.widget.TextView redeemTxt;

  @NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @NonNull
  public final android.widget.TextView reportPrice;

  @NonNull
  public final android.view.View reportTat;

  @NonNull
  public final android.widget.TextView saveMoreTxt;

  /**
   * A NestedScrollView, which, as a ScrollView, takes a single direct child that holds the
   * scrolling content.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final android.widget.TextView specialitiesCount;

  @NonNull
  public final android.widget.TextView textView104;

  @NonNull
  public final android.widget.TextView textView105;

  /**
   * A Toolbar. It acts as the action bar only if screen code passes it to setSupportActionBar.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * A CoordinatorLayout, whose children can react to each other's scrolling and position through
   * their behaviours.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  @NonNull
  public final android.view.View view;

  @NonNull
  public final android.widget.LinearLayout walletCard;

  /**
   * The first of four section bindings for included layouts. Each exposes its layout's views
   * through its own fields.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.CheckoutFooterSectionBinding footerSection;

  @NonNull
  public final com.tortarex.main.tortarex.databinding.CheckoutPaymentSummaryBinding paymentSummary;

  /**
   * Typed CheckoutWalletSectionBinding, an included binding, not a progress view.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.CheckoutWalletSectionBinding progressSection;

  @NonNull
  public final com.tortarex.main.tortarex.databinding.CheckoutHeaderSectionBinding headerSection;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout thirdInputLayout;

  @NonNull
  public final android.view.View firstDivider;

  /**
   * The third FastingReqBinding field, separate from upi2 and mboundView12.
   */
  @NonNull
  public final com.tortarex.main.tortarex.databinding.FastingReqBinding includedFooter;

  @NonNull
  public final android.widget.CheckBox secondCheckBox;

  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;

  /**
   * Takes every view and included binding by position. Many parameters share a type, so swapping
   * two TextViews or two MaterialButtons still compiles and silently puts a view in the wrong
   * field. The subclass must pass its arguments in exactly this order.
   */
  protected LargeFormViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton seventhTitleText, com.google.android.material.button.MaterialButton secondInputEditText, com.google.android.material.card.MaterialCardView secondCard, androidx.constraintlayout.widget.ConstraintLayout itemGroup, com.airbnb.lottie.LottieAnimationView animationView, com.google.android.material.button.MaterialButton sixthButton, android.widget.LinearLayout eleventhContainer, android.widget.TextView sixthTitleText, androidx.constraintlayout.widget.ConstraintLayout firstImage, android.widget.TextView secondLabelText, android.widget.CheckBox thirdCheckBox, android.widget.TextView secondLinearLayout, android.view.View firstDivider2, android.widget.ImageView voucherCodeInput, android.widget.LinearLayout firstLinearLayout, com.google.android.material.card.MaterialCardView topCard, com.google.android.material.card.MaterialCardView eleventhCard, android.widget.TextView firstLabelText, com.google.android.material.button.MaterialButton seventhButton, android.widget.FrameLayout claimLayout, com.tortarex.main.tortarex.databinding.ConfirmBottomLayoutBinding originalCatTxt, android.widget.TextView tertiaryButton, android.widget.LinearLayout fourthLinearLayout, android.widget.TextView thirtySecondTitleText, android.widget.CheckBox dietConsultationSwitch, android.widget.TextView twentySeventhTitleText, com.tortarex.main.tortarex.databinding.UseEcashBinding uSER, android.widget.ProgressBar secondProgressBar, android.widget.TextView eighteenthTitleText, com.google.android.material.textfield.TextInputEditText thirdInputEditText, com.google.android.material.textfield.TextInputLayout rootLinearLayout, com.google.android.material.textfield.TextInputEditText firstInputEditText, com.google.android.material.textfield.TextInputLayout seventhContainer, com.google.android.material.textfield.TextInputLayout eighthLinearLayout, com.google.android.material.textfield.TextInputEditText nineteenthTitleText, android.widget.TextView seventeenthTitleText, com.google.android.material.button.MaterialButton quaternaryButton, android.widget.TextView tenthTitleText, com.tortarex.main.tortarex.databinding.PriceSummaryBinding mprogressSection, android.widget.FrameLayout frameLayout3, android.widget.LinearLayout eleventhLinearLayout, com.google.android.material.card.MaterialCardView ninthCard, android.widget.TextView thirtyFourthTitleText, android.widget.LinearLayout topContainer, android.widget.TextView applyVoucherButton, android.widget.TextView eighthTitleText, android.widget.TextView eleventhTitleText, android.widget.TextView fourteenthTitleText, androidx.constraintlayout.widget.ConstraintLayout giftrAddCard, android.widget.TextView membershipPriceText, android.widget.TextView membershipTitleText, com.google.android.material.card.MaterialCardView thirdCard, android.widget.CheckBox firstCheckBox, androidx.constraintlayout.widget.Group giftrGroup, android.widget.TextView offerText, androidx.constraintlayout.widget.ConstraintLayout gyftrConsLayout, android.widget.TextView planNameText, android.widget.TextView specialityTitleText, android.widget.TextView twentySecondTitleText, com.google.android.material.card.MaterialCardView eighthCard, com.google.android.material.card.MaterialCardView fifthCard, android.widget.TextView videoConsultationText, android.widget.CheckBox membershipCheckBox, com.tortarex.main.tortarex.databinding.FastingReqBinding upi2, com.google.android.material.card.MaterialCardView fourthCard, android.widget.TextView tortarexCouponTxt, androidx.constraintlayout.widget.ConstraintLayout healthisnsCouponLayout, android.widget.ImageView imageGift, android.widget.ImageView imageView21, android.widget.ImageView imageView32, com.google.android.material.card.MaterialCardView thirteenthCard, com.google.android.material.card.MaterialCardView tenthCard, android.widget.CheckBox fifthCheckBox, com.google.android.material.card.MaterialCardView indigoLinkedCard, android.widget.TextView indigoLinkedMessage, android.widget.LinearLayout indigoMemberIdLayout, android.widget.ProgressBar indigoProgress, android.widget.TextView indigoTopTxt, android.widget.TextView indigoTxt, com.google.android.material.button.MaterialButton eighthButton, android.widget.TextView limitOffer, android.widget.LinearLayout linearLayout25, android.widget.LinearLayout linearLayout32, com.google.android.material.card.MaterialCardView materialCardView19, android.widget.TextView membershipTxt, android.widget.TextView offerTitle, com.google.android.material.card.MaterialCardView onlineClaimRow, androidx.constraintlayout.widget.ConstraintLayout onlineOfferLayout, com.tortarex.main.tortarex.databinding.FastingReqBinding mboundView12, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout paymentOptionsLayout, android.widget.TextView paymentOptionsTitle, com.airbnb.lottie.LottieAnimationView percenatageLottie, androidx.constraintlayout.widget.ConstraintLayout radiologyCashbackLayout, android.widget.TextView radiologyTxtCashback, com.google.android.material.card.MaterialCardView redeemAmountCard, com.google.android.material.button.MaterialButton fifthButton, android.widget.TextView redeemTxt, com.google.android.material.button.MaterialButton primaryButton, android.widget.TextView reportPrice, android.view.View reportTat, android.widget.TextView saveMoreTxt, androidx.core.widget.NestedScrollView nestedScrollView, android.widget.TextView specialitiesCount, android.widget.TextView textView104, android.widget.TextView textView105, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.view.View view, android.widget.LinearLayout walletCard, com.tortarex.main.tortarex.databinding.CheckoutFooterSectionBinding footerSection, com.tortarex.main.tortarex.databinding.CheckoutPaymentSummaryBinding paymentSummary, com.tortarex.main.tortarex.databinding.CheckoutWalletSectionBinding progressSection, com.tortarex.main.tortarex.databinding.CheckoutHeaderSectionBinding headerSection, com.google.android.material.textfield.TextInputLayout thirdInputLayout, android.view.View firstDivider, com.tortarex.main.tortarex.databinding.FastingReqBinding includedFooter, android.widget.CheckBox secondCheckBox, com.google.android.material.button.MaterialButton secondaryButton) {
    // _localFieldCount tells ViewDataBinding how many observable slots to track for field changes.
    // The views themselves are not observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Every final field is assigned exactly once here, as Java requires for final fields. In
    // places the assignments run in a different order from the declarations; this has no effect,
    // because no assignment reads another field.
    this.seventhTitleText = seventhTitleText;
    this.secondInputEditText = secondInputEditText;
    this.secondCard = secondCard;
    this.itemGroup = itemGroup;
    this.firstImage = firstImage;
    this.sixthButton = sixthButton;
    this.eleventhContainer = eleventhContainer;
    this.sixthTitleText = sixthTitleText;
    this.animationView = animationView;
    this.secondLabelText = secondLabelText;
    this.thirdCheckBox = thirdCheckBox;
    this.secondLinearLayout = secondLinearLayout;
    this.firstDivider2 = firstDivider2;
    this.voucherCodeInput = voucherCodeInput;
    this.firstLinearLayout = firstLinearLayout;
    this.topCard = topCard;
    this.eleventhCard = eleventhCard;
    this.firstLabelText = firstLabelText;
    this.seventhButton = seventhButton;
    this.claimLayout = claimLayout;
    this.originalCatTxt = originalCatTxt;
    this.tertiaryButton = tertiaryButton;
    this.fourthLinearLayout = fourthLinearLayout;
    this.thirtySecondTitleText = thirtySecondTitleText;
    this.dietConsultationSwitch = dietConsultationSwitch;
    this.twentySeventhTitleText = twentySeventhTitleText;
    this.uSER = uSER;
    this.secondProgressBar = secondProgressBar;
    this.eighteenthTitleText = eighteenthTitleText;
    this.thirdInputEditText = thirdInputEditText;
    this.rootLinearLayout = rootLinearLayout;
    this.firstInputEditText = firstInputEditText;
    this.seventhContainer = seventhContainer;
    this.eighthLinearLayout = eighthLinearLayout;
    this.nineteenthTitleText = nineteenthTitleText;
    this.seventeenthTitleText = seventeenthTitleText;
    this.quaternaryButton = quaternaryButton;
    this.tenthTitleText = tenthTitleText;
    this.mprogressSection = mprogressSection;
    this.frameLayout3 = frameLayout3;
    this.eleventhLinearLayout = eleventhLinearLayout;
    this.ninthCard = ninthCard;
    this.thirtyFourthTitleText = thirtyFourthTitleText;
    this.topContainer = topContainer;
    this.applyVoucherButton = applyVoucherButton;
    this.eighthTitleText = eighthTitleText;
    this.eleventhTitleText = eleventhTitleText;
    this.fourteenthTitleText = fourteenthTitleText;
    this.giftrAddCard = giftrAddCard;
    this.membershipPriceText = membershipPriceText;
    this.membershipTitleText = membershipTitleText;
    this.thirdCard = thirdCard;
    this.firstCheckBox = firstCheckBox;
    this.giftrGroup = giftrGroup;
    this.offerText = offerText;
    this.gyftrConsLayout = gyftrConsLayout;
    this.planNameText = planNameText;
    this.specialityTitleText = specialityTitleText;
    this.twentySecondTitleText = twentySecondTitleText;
    this.eighthCard = eighthCard;
    this.fifthCard = fifthCard;
    this.videoConsultationText = videoConsultationText;
    this.membershipCheckBox = membershipCheckBox;
    this.upi2 = upi2;
    this.fourthCard = fourthCard;
    this.tortarexCouponTxt = tortarexCouponTxt;
    this.healthisnsCouponLayout = healthisnsCouponLayout;
    this.imageGift = imageGift;
    this.imageView21 = imageView21;
    this.imageView32 = imageView32;
    this.thirteenthCard = thirteenthCard;
    this.tenthCard = tenthCard;
    this.fifthCheckBox = fifthCheckBox;
    this.indigoLinkedCard = indigoLinkedCard;
    this.indigoLinkedMessage = indigoLinkedMessage;
    this.indigoMemberIdLayout = indigoMemberIdLayout;
    this.indigoProgress = indigoProgress;
    this.indigoTopTxt = indigoTopTxt;
    this.indigoTxt = indigoTxt;
    this.eighthButton = eighthButton;
    this.limitOffer = limitOffer;
    this.linearLayout25 = linearLayout25;
    this.linearLayout32 = linearLayout32;
    this.materialCardView19 = materialCardView19;
    this.membershipTxt = membershipTxt;
    this.offerTitle = offerTitle;
    this.onlineClaimRow = onlineClaimRow;
    this.onlineOfferLayout = onlineOfferLayout;
    this.mboundView12 = mboundView12;
    this.recyclerView = recyclerView;
    this.paymentOptionsLayout = paymentOptionsLayout;
    this.paymentOptionsTitle = paymentOptionsTitle;
    this.percenatageLottie = percenatageLottie;
    this.radiologyCashbackLayout = radiologyCashbackLayout;
    this.radiologyTxtCashback = radiologyTxtCashback;
    this.redeemAmountCard = redeemAmountCard;
    this.fifthButton = fifthButton;
    this.redeemTxt = redeemTxt;
    this.primaryButton = primaryButton;
    this.reportPrice = reportPrice;
    this.reportTat = reportTat;
    this.saveMoreTxt = saveMoreTxt;
    this.nestedScrollView = nestedScrollView;
    this.specialitiesCount = specialitiesCount;
    this.textView104 = textView104;
    this.textView105 = textView105;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.view = view;
    this.walletCard = walletCard;
    this.footerSection = footerSection;
    this.paymentSummary = paymentSummary;
    this.progressSection = progressSection;
    this.headerSection = headerSection;
    this.thirdInputLayout = thirdInputLayout;
    this.firstDivider = firstDivider;
    this.includedFooter = includedFooter;
    this.secondCheckBox = secondCheckBox;
    // Adding a view needs three things: a field, a constructor parameter and an assignment here.
    // If any of them is left out, the class will not compile.
    this.secondaryButton = secondaryButton;
  }

}
