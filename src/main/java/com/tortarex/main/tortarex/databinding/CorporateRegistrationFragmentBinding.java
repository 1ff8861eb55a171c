/*
 * Binds the corporate_registration_fragment layout, keeping its email input, option and submit
 * cards, logo and text views as final references. It also declares two layout variables: the
 * owning CorporateRegistrationFragment and a CorporateVerifyDetailResponse.CorporateData record. A
 * caller inflates through one of the static overloads, then hands over the fragment and the data
 * through the two abstract setters, which the concrete subclass implements. Both variables start
 * out null.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse;
import com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationFragment;

public abstract class CorporateRegistrationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final MaterialCardView firstOptionCard;

  @NonNull
  public final MaterialCardView secondOptionCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final MaterialCardView submitCard;

  @Bindable
  protected CorporateRegistrationFragment mRegistrationFragment;

  /**
   * Holds the CorporateData record the layout's expressions read; null at construction and
   * writable only from subclasses.
   */
  @Bindable
  protected CorporateVerifyDetailResponse.CorporateData mCorporateData;

  protected CorporateRegistrationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardContainer, LinearLayout formLayout,
      TextInputEditText emailInput, MaterialCardView firstOptionCard,
      MaterialCardView secondOptionCard, TextView titleText, ImageView logoImage, TextView helpText,
      MaterialCardView submitCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.formLayout = formLayout;
    this.emailInput = emailInput;
    this.firstOptionCard = firstOptionCard;
    this.secondOptionCard = secondOptionCard;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.helpText = helpText;
    this.submitCard = submitCard;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null.
   */
  public abstract void setFragment(@Nullable CorporateRegistrationFragment fragment);

  /**
   * Same contract as setFragment, for the CorporateData variable; null is allowed.
   */
  public abstract void setCorporateData(
      @Nullable CorporateVerifyDetailResponse.CorporateData corporateData);

  @NonNull
  public static CorporateRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CorporateRegistrationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null parent, attachToRoot false), so the caller attaches the returned
    // root itself.
    return ViewDataBinding.<CorporateRegistrationFragmentBinding>inflateInternal(inflater, R.layout.corporate_registration_fragment, null, false, component);
  }
}
