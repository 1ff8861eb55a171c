/*
 * Binds a dental plan screen: forty-six view references plus two bindable values, a
 * MyDentalHomeScreen object and a title string. A subclass passes every view to the protected
 * constructor. The abstract setters push the two values in, and the static inflate methods create
 * the binding from the fragment_dental_plan_homepage layout through
 * ViewDataBinding.inflateInternal. Callers then drive the text fields, spinner, cards, buttons and
 * coupon views through the public fields. Within each view type, the ordinal in the field names
 * rises in declaration order, so new views go in matching positions in the fields, the constructor
 * and its assignments.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.mydentalplan.MyDentalHomeScreen;

/**
 * Abstract because a subclass carries the binding logic. Neither bindable value has a getter here.
 */
public abstract class FragmentDentalPlanHomepageBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ConstraintLayout firstConstraintLayout;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextInputEditText firstEditText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final LinearLayout firstLinearLayout;

  /**
   * Changing this Group's visibility changes every view it references and overrides visibility set
   * on those views one at a time.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextInputEditText secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final MaterialCardView firstMaterialCard;

  @NonNull
  public final MaterialCardView secondMaterialCard;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final ConstraintLayout secondConstraintLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextInputEditText thirdEditText;

  @NonNull
  public final CardView thirdCardView;

  @NonNull
  public final ConstraintLayout thirdConstraintLayout;

  /**
   * Calling setSelection from code fires the OnItemSelectedListener just as a user choice does, so
   * set the initial selection before attaching the listener, or ignore that first callback.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView fourteenthText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout thirdLinearLayout;

  @NonNull
  public final ImageView secondImage;
  public final android.widget.EditText couponEditText;
  public final android.widget.TextView couponErrorText;
  public final com.google.android.material.textfield.TextInputLayout inputLayout;
  /**
   * Declared as TextView. A click listener still works through setOnClickListener, but button-only
   * members need a cast.
   */
  public final android.widget.TextView applyCouponButton;
  /**
   * Declared as TextView, so its text is read with getText like any other TextView.
   */
  public final android.widget.TextView inputEditText;
  public final android.widget.LinearLayout listContainer;
  public final android.widget.TextView thirdInputEditText;
  public final android.widget.TextView headerText;
  public final com.google.android.material.button.MaterialButton submitButton;

  /**
   * Exposed to the layout as the homeScreen variable. It starts as null and is reached only
   * through setHomeScreen.
   */
  @Bindable
  protected MyDentalHomeScreen mHomeScreen;

  /**
   * A separate title property with its own BR id. Like mHomeScreen, it is null until set.
   */
  @Bindable
  protected String mTitle;

  protected FragmentDentalPlanHomepageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstText, MaterialButton firstButton, TextView secondText,
      TextView thirdText, TextInputLayout firstInputLayout, TextView fourthText,
      TextView fifthText, ConstraintLayout firstConstraintLayout, TextView sixthText,
      TextView seventhText, CardView firstCardView, TextView eighthText,
      TextInputEditText firstEditText, TextView ninthText, LinearLayout firstLinearLayout,
      Group group, TextInputEditText secondEditText, TextInputLayout secondInputLayout,
      TextView tenthText, TextView eleventhText, TextView twelfthText,
      MaterialCardView firstMaterialCard, MaterialCardView secondMaterialCard,
      TextInputLayout thirdInputLayout, CardView secondCardView, TextView thirteenthText,
      ConstraintLayout secondConstraintLayout, MaterialButton secondButton,
      TextInputEditText thirdEditText, CardView thirdCardView,
      ConstraintLayout thirdConstraintLayout, Spinner spinner, LinearLayout secondLinearLayout,
      TextView fourteenthText, ImageView firstImage, LinearLayout thirdLinearLayout,
      ImageView secondImage, android.widget.EditText couponEditText, android.widget.TextView couponErrorText, com.google.android.material.textfield.TextInputLayout inputLayout, android.widget.TextView applyCouponButton, android.widget.TextView inputEditText, android.widget.LinearLayout listContainer, android.widget.TextView thirdInputEditText, android.widget.TextView headerText, com.google.android.material.button.MaterialButton submitButton) {
    // localFieldCount comes straight from the subclass and sizes the base class's observed-field
    // table.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.firstButton = firstButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstInputLayout = firstInputLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstConstraintLayout = firstConstraintLayout;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.firstCardView = firstCardView;
    this.eighthText = eighthText;
    this.firstEditText = firstEditText;
    this.ninthText = ninthText;
    this.firstLinearLayout = firstLinearLayout;
    this.group = group;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.firstMaterialCard = firstMaterialCard;
    this.secondMaterialCard = secondMaterialCard;
    this.thirdInputLayout = thirdInputLayout;
    this.secondCardView = secondCardView;
    this.thirteenthText = thirteenthText;
    this.secondConstraintLayout = secondConstraintLayout;
    this.secondButton = secondButton;
    this.thirdEditText = thirdEditText;
    this.thirdCardView = thirdCardView;
    this.thirdConstraintLayout = thirdConstraintLayout;
    this.spinner = spinner;
    this.secondLinearLayout = secondLinearLayout;
    this.fourteenthText = fourteenthText;
    this.firstImage = firstImage;
    this.thirdLinearLayout = thirdLinearLayout;
    this.secondImage = secondImage;
    // From here on, the nine unannotated fields are filled in the same order as their parameters.
    this.couponEditText = couponEditText;
    this.couponErrorText = couponErrorText;
    this.inputLayout = inputLayout;
    this.applyCouponButton = applyCouponButton;
    this.inputEditText = inputEditText;
    this.listContainer = listContainer;
    this.thirdInputEditText = thirdInputEditText;
    this.headerText = headerText;
    this.submitButton = submitButton;
  }

  /**
   * Abstract, so how the object reaches the views is the subclass's job. The annotation allows
   * null.
   */
  public abstract void setHomeScreen(@Nullable MyDentalHomeScreen homeScreen);

  /**
   * Accepts null, so the layout expressions that use title must be able to handle a null value.
   */
  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static FragmentDentalPlanHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDentalPlanHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no parent layout params
    // and the caller must attach it.
    return ViewDataBinding.<FragmentDentalPlanHomepageBinding>inflateInternal(inflater, R.layout.fragment_dental_plan_homepage, null, false, component);
  }
}
