/*
 * Declares the view fields and three bindable values for a concrete binding of the corporate
 * status screen. A subclass finds the views, passes them to the constructor once, and implements
 * the three setters. The getters then return whatever is held in the protected fields, or null if
 * nothing has assigned them.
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

/** Base binding of layout fragment_coporate_status: one public field per view the screen code uses. */
public abstract class CorporateVerifyBinding2 extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final android.widget.ImageView imageView8;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView verification;

  @NonNull
  public final androidx.cardview.widget.CardView whiteCard;

  @Bindable
  protected com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData mCorporateData;

  @Bindable
  protected com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationActivity mActivity;

  @Bindable
  protected com.tortarex.main.tortarex.corporateRegistration.view.CoporateStatusFragment mFragment;

  /**
   * Stores each view once, and the fields are final, so the subclass must pass every view here, in
   * this order, before screen code reads them. card and whiteCard share a type, as do nameText and
   * verification, so swapping either pair still compiles.
   */
  protected CorporateVerifyBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView card, android.widget.ImageView imageView8, android.widget.TextView nameText, android.widget.TextView verification, androidx.cardview.widget.CardView whiteCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageView8 = imageView8;
    this.nameText = nameText;
    this.verification = verification;
    this.whiteCard = whiteCard;
  }

  public abstract void setCorporateData(@Nullable com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData corporateData);

  @Nullable
  public com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData getCorporateData() {
    return mCorporateData;
  }

  public abstract void setActivity(@Nullable com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationActivity activity);

  @Nullable
  public com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationActivity getActivity() {
    return mActivity;
  }

  public abstract void setFragment(@Nullable com.tortarex.main.tortarex.corporateRegistration.view.CoporateStatusFragment fragment);

  @Nullable
  public com.tortarex.main.tortarex.corporateRegistration.view.CoporateStatusFragment getFragment() {
    return mFragment;
  }

}
