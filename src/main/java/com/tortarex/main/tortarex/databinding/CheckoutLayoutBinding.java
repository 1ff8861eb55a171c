/*
 * Holds typed references to the 110 views of a large scrolling checkout screen: buttons, cards,
 * texts, check boxes, input fields, two progress bars, two Lottie animations, a list and five
 * nested binding objects, all under a toolbar and coordinator layout. A subclass passes every view
 * to the protected constructor, which copies them into public final fields. Callers then work on
 * the views directly. Within each view type, the ordinal in the field names rises in declaration
 * order. A new view therefore needs a field, a constructor parameter and an assignment added in
 * matching positions.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * No inflate helper is declared, so an instance comes only from code that builds the subclass.
 */
public abstract class CheckoutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  /**
   * Nothing here starts this animation, so it plays only if its layout attributes or a caller
   * trigger it, for example through playAnimation.
   */
  @NonNull
  public final LottieAnimationView firstAnimation;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final TextView secondText;

  /**
   * Calling setChecked from code also fires any registered OnCheckedChangeListener. Restore saved
   * state before attaching listeners, or ignore the callback it causes.
   */
  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final MaterialButton fourthButton;

  /**
   * A FrameLayout stacks its children, so a child added later draws on top of earlier ones.
   */
  @NonNull
  public final FrameLayout firstFrame;

  /**
   * Typed as IncludedSectionBinding rather than as a plain view, so the views it holds are reached
   * through that object and not through fields of this class.
   */
  @NonNull
  public final IncludedSectionBinding sectionLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final TextView sixthText;

  /**
   * Follows the same listener rule as firstCheckBox: a setChecked call from code reports a change
   * just like a tap.
   */
  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final TextView seventhText;

  /**
   * Another nested binding object, so its inner views are reached through panelLayout.
   */
  @NonNull
  public final IncludedPanelBinding panelLayout;

  /**
   * This class never changes its visibility, so whoever starts a load must also hide the bar when
   * it ends.
   */
  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextInputEditText firstEditText;

  /**
   * Material input layouts show hint, error and counter text for the edit text they wrap. Call
   * setError on the layout to get the Material error style.
   */
  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  /**
   * Declared before thirdEditText, while the first and second pairs put the edit text first. The
   * constructor follows this order, so positional arguments must match it.
   */
  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final TextView tenthText;

  /**
   * A third nested binding object, reached the same way as sectionLayout.
   */
  @NonNull
  public final IncludedCardBinding cardLayout;

  /**
   * Same stacking rule as firstFrame.
   */
  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final LinearLayout fourthLinearLayout;

  @NonNull
  public final MaterialCardView fourthCard;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final LinearLayout fifthLinearLayout;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final TextView fourteenthText;

  @NonNull
  public final TextView fifteenthText;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  @NonNull
  public final TextView sixteenthText;

  @NonNull
  public final TextView seventeenthText;

  @NonNull
  public final MaterialCardView fifthCard;

  /**
   * Same programmatic-check rule as firstCheckBox.
   */
  @NonNull
  public final CheckBox thirdCheckBox;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references and
   * overrides visibility set on those views one at a time. Toggle the group, not its members, or
   * the two settings will fight.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView eighteenthText;

  @NonNull
  public final ConstraintLayout fourthConstraintLayout;

  @NonNull
  public final TextView nineteenthText;

  @NonNull
  public final TextView twentiethText;

  @NonNull
  public final TextView twentyFirstText;

  @NonNull
  public final MaterialCardView sixthCard;

  @NonNull
  public final MaterialCardView seventhCard;

  @NonNull
  public final TextView twentySecondText;

  /**
   * Same listener rule as the other check boxes.
   */
  @NonNull
  public final CheckBox fourthCheckBox;

  /**
   * Shares the IncludedRowBinding type with secondRowLayout. Keep them apart by field name when
   * passing one to shared code, since the type cannot tell them apart.
   */
  @NonNull
  public final IncludedRowBinding firstRowLayout;

  @NonNull
  public final MaterialCardView eighthCard;

  @NonNull
  public final TextView twentyThirdText;

  @NonNull
  public final ConstraintLayout fifthConstraintLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final MaterialCardView ninthCard;

  @NonNull
  public final MaterialCardView tenthCard;

  /**
   * The fifth and last check box; the same setChecked listener rule applies.
   */
  @NonNull
  public final CheckBox fifthCheckBox;

  @NonNull
  public final MaterialCardView eleventhCard;

  @NonNull
  public final TextView twentyFourthText;

  @NonNull
  public final LinearLayout sixthLinearLayout;

  /**
   * The second progress bar. Like the first, nothing here toggles it.
   */
  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final TextView twentyFifthText;

  @NonNull
  public final TextView twentySixthText;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final TextView twentySeventhText;

  @NonNull
  public final LinearLayout seventhLinearLayout;

  @NonNull
  public final LinearLayout eighthLinearLayout;

  @NonNull
  public final MaterialCardView twelfthCard;

  @NonNull
  public final TextView twentyEighthText;

  @NonNull
  public final TextView twentyNinthText;

  @NonNull
  public final MaterialCardView thirteenthCard;

  @NonNull
  public final ConstraintLayout sixthConstraintLayout;

  /**
   * Second binding of the same row type as firstRowLayout.
   */
  @NonNull
  public final IncludedRowBinding secondRowLayout;

  /**
   * Shows nothing until an adapter and a layout manager are set on it, and this class sets
   * neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout ninthLinearLayout;

  @NonNull
  public final TextView thirtiethText;

  /**
   * Like firstAnimation, it is not started by this class.
   */
  @NonNull
  public final LottieAnimationView secondAnimation;

  @NonNull
  public final ConstraintLayout seventhConstraintLayout;

  @NonNull
  public final TextView thirtyFirstText;

  @NonNull
  public final MaterialCardView fourteenthCard;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final TextView thirtySecondText;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final TextView thirtyThirdText;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView thirtyFourthText;

  /**
   * A NestedScrollView accepts only one direct child. Extra content has to go inside that child's
   * container, not directly under the scroll view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView thirtyFifthText;

  @NonNull
  public final TextView thirtySixthText;

  @NonNull
  public final TextView thirtySeventhText;

  /**
   * A plain androidx Toolbar view. It acts as the action bar only after the activity passes it to
   * setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Coordinates its direct children's behaviors, such as app bar scrolling and snackbar placement.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final LinearLayout tenthLinearLayout;

  /**
   * Takes one argument per field, in declaration order, for all 110 views. Arguments are matched
   * by position, so swapping two of the same type still compiles but wires the wrong view.
   */
  protected CheckoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialCardView firstCard,
      ConstraintLayout firstConstraintLayout, LottieAnimationView firstAnimation,
      MaterialButton thirdButton, LinearLayout firstLinearLayout, TextView firstText,
      ConstraintLayout secondConstraintLayout, TextView secondText, CheckBox firstCheckBox,
      TextView thirdText, View firstDivider, ImageView firstImage,
      LinearLayout secondLinearLayout, MaterialCardView secondCard, MaterialCardView thirdCard,
      TextView fourthText, MaterialButton fourthButton, FrameLayout firstFrame,
      IncludedSectionBinding sectionLayout, TextView fifthText, LinearLayout thirdLinearLayout,
      TextView sixthText, CheckBox secondCheckBox, TextView seventhText,
      IncludedPanelBinding panelLayout, ProgressBar firstProgressBar, TextView eighthText,
      TextInputEditText firstEditText, TextInputLayout firstInputLayout,
      TextInputEditText secondEditText, TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout, TextInputEditText thirdEditText, TextView ninthText,
      MaterialButton fifthButton, TextView tenthText, IncludedCardBinding cardLayout,
      FrameLayout secondFrame, LinearLayout fourthLinearLayout, MaterialCardView fourthCard,
      TextView eleventhText, LinearLayout fifthLinearLayout, TextView twelfthText,
      TextView thirteenthText, TextView fourteenthText, TextView fifteenthText,
      ConstraintLayout thirdConstraintLayout, TextView sixteenthText, TextView seventeenthText,
      MaterialCardView fifthCard, CheckBox thirdCheckBox, Group group, TextView eighteenthText,
      ConstraintLayout fourthConstraintLayout, TextView nineteenthText, TextView twentiethText,
      TextView twentyFirstText, MaterialCardView sixthCard, MaterialCardView seventhCard,
      TextView twentySecondText, CheckBox fourthCheckBox, IncludedRowBinding firstRowLayout,
      MaterialCardView eighthCard, TextView twentyThirdText,
      ConstraintLayout fifthConstraintLayout, ImageView secondImage, ImageView thirdImage,
      ImageView fourthImage, MaterialCardView ninthCard, MaterialCardView tenthCard,
      CheckBox fifthCheckBox, MaterialCardView eleventhCard, TextView twentyFourthText,
      LinearLayout sixthLinearLayout, ProgressBar secondProgressBar, TextView twentyFifthText,
      TextView twentySixthText, MaterialButton sixthButton, TextView twentySeventhText,
      LinearLayout seventhLinearLayout, LinearLayout eighthLinearLayout,
      MaterialCardView twelfthCard, TextView twentyEighthText, TextView twentyNinthText,
      MaterialCardView thirteenthCard, ConstraintLayout sixthConstraintLayout,
      IncludedRowBinding secondRowLayout, RecyclerView recyclerView,
      LinearLayout ninthLinearLayout, TextView thirtiethText, LottieAnimationView secondAnimation,
      ConstraintLayout seventhConstraintLayout, TextView thirtyFirstText,
      MaterialCardView fourteenthCard, MaterialButton seventhButton, TextView thirtySecondText,
      MaterialButton eighthButton, TextView thirtyThirdText, View secondDivider,
      TextView thirtyFourthText, NestedScrollView scrollView, TextView thirtyFifthText,
      TextView thirtySixthText, TextView thirtySeventhText, Toolbar toolbar,
      CoordinatorLayout coordinatorLayout, View thirdDivider, LinearLayout tenthLinearLayout) {
    // localFieldCount sizes the base class's table of observed fields. It comes straight from the
    // subclass and is not checked here.
    super(_bindingComponent, _root, _localFieldCount);
    // Each following line copies one argument into the final field of the same name. Any field
    // left out would fail to compile, because final fields must be assigned in the constructor.
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstCard = firstCard;
    this.firstConstraintLayout = firstConstraintLayout;
    this.firstAnimation = firstAnimation;
    this.thirdButton = thirdButton;
    this.firstLinearLayout = firstLinearLayout;
    this.firstText = firstText;
    this.secondConstraintLayout = secondConstraintLayout;
    this.secondText = secondText;
    this.firstCheckBox = firstCheckBox;
    this.thirdText = thirdText;
    this.firstDivider = firstDivider;
    this.firstImage = firstImage;
    this.secondLinearLayout = secondLinearLayout;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.fourthText = fourthText;
    this.fourthButton = fourthButton;
    this.firstFrame = firstFrame;
    this.sectionLayout = sectionLayout;
    this.fifthText = fifthText;
    this.thirdLinearLayout = thirdLinearLayout;
    this.sixthText = sixthText;
    this.secondCheckBox = secondCheckBox;
    this.seventhText = seventhText;
    this.panelLayout = panelLayout;
    this.firstProgressBar = firstProgressBar;
    this.eighthText = eighthText;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.thirdEditText = thirdEditText;
    this.ninthText = ninthText;
    this.fifthButton = fifthButton;
    this.tenthText = tenthText;
    this.cardLayout = cardLayout;
    this.secondFrame = secondFrame;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fourthCard = fourthCard;
    this.eleventhText = eleventhText;
    this.fifthLinearLayout = fifthLinearLayout;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.sixteenthText = sixteenthText;
    this.seventeenthText = seventeenthText;
    this.fifthCard = fifthCard;
    this.thirdCheckBox = thirdCheckBox;
    this.group = group;
    this.eighteenthText = eighteenthText;
    this.fourthConstraintLayout = fourthConstraintLayout;
    this.nineteenthText = nineteenthText;
    this.twentiethText = twentiethText;
    this.twentyFirstText = twentyFirstText;
    this.sixthCard = sixthCard;
    this.seventhCard = seventhCard;
    this.twentySecondText = twentySecondText;
    this.fourthCheckBox = fourthCheckBox;
    this.firstRowLayout = firstRowLayout;
    this.eighthCard = eighthCard;
    this.twentyThirdText = twentyThirdText;
    this.fifthConstraintLayout = fifthConstraintLayout;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.ninthCard = ninthCard;
    this.tenthCard = tenthCard;
    this.fifthCheckBox = fifthCheckBox;
    this.eleventhCard = eleventhCard;
    this.twentyFourthText = twentyFourthText;
    this.sixthLinearLayout = sixthLinearLayout;
    this.secondProgressBar = secondProgressBar;
    this.twentyFifthText = twentyFifthText;
    this.twentySixthText = twentySixthText;
    this.sixthButton = sixthButton;
    this.twentySeventhText = twentySeventhText;
    this.seventhLinearLayout = seventhLinearLayout;
    this.eighthLinearLayout = eighthLinearLayout;
    this.twelfthCard = twelfthCard;
    this.twentyEighthText = twentyEighthText;
    this.twentyNinthText = twentyNinthText;
    this.thirteenthCard = thirteenthCard;
    this.sixthConstraintLayout = sixthConstraintLayout;
    this.secondRowLayout = secondRowLayout;
    this.recyclerView = recyclerView;
    this.ninthLinearLayout = ninthLinearLayout;
    this.thirtiethText = thirtiethText;
    this.secondAnimation = secondAnimation;
    this.seventhConstraintLayout = seventhConstraintLayout;
    this.thirtyFirstText = thirtyFirstText;
    this.fourteenthCard = fourteenthCard;
    this.seventhButton = seventhButton;
    this.thirtySecondText = thirtySecondText;
    this.eighthButton = eighthButton;
    this.thirtyThirdText = thirtyThirdText;
    this.secondDivider = secondDivider;
    this.thirtyFourthText = thirtyFourthText;
    this.scrollView = scrollView;
    this.thirtyFifthText = thirtyFifthText;
    this.thirtySixthText = thirtySixthText;
    this.thirtySeventhText = thirtySeventhText;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.thirdDivider = thirdDivider;
    this.tenthLinearLayout = tenthLinearLayout;
  }
}
