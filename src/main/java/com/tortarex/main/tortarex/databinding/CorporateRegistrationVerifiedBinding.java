/*
 * Binding for a verified corporate-registration layout. It exposes its views and two bound
 * variables: a CorporateVerifyDetailResponse.CorporateData model and a
 * CorporateRegistrationVerifiedFragment. The constructor only stores views. The two variables are
 * set through abstract setters that a concrete subclass must implement. The getters read back the
 * protected fields mCorporateData and mVerifiedFragment, which stay null until something assigns
 * them.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse;
import com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationVerifiedFragment;

public abstract class CorporateRegistrationVerifiedBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final CardView footerCard;

  /**
   * Backing field for getCorporateData. It is protected, so a subclass can assign it, and it is
   * null by default.
   */
  protected CorporateVerifyDetailResponse.CorporateData mCorporateData;

  /**
   * Backing field for getVerifiedFragment; like mCorporateData, it is null until assigned.
   */
  protected CorporateRegistrationVerifiedFragment mVerifiedFragment;

  /**
   * The parameters include six TextViews, three CardViews, three ImageViews and two
   * MaterialButtons. For same-typed views, only the argument order decides which view lands in
   * each field.
   */
  protected CorporateRegistrationVerifiedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView subtitleText, CardView topCard,
      CardView bottomCard, FrameLayout frameContainer, ImageView logoImage, ImageView statusImage,
      ImageView checkImage, View divider, TextView nameText, MaterialButton primaryButton,
      TextView detailText, TextView emailText, TextView phoneText, MaterialButton secondaryButton,
      CardView footerCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.frameContainer = frameContainer;
    this.logoImage = logoImage;
    this.statusImage = statusImage;
    this.checkImage = checkImage;
    this.divider = divider;
    this.nameText = nameText;
    this.primaryButton = primaryButton;
    this.detailText = detailText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.secondaryButton = secondaryButton;
    this.footerCard = footerCard;
  }

  /**
   * Abstract, so the implementing subclass decides how the value reaches the views. Null is
   * accepted according to the annotation.
   */
  public abstract void setCorporateData(@Nullable CorporateVerifyDetailResponse.CorporateData corporateData);

  /**
   * Returns the stored field directly, so the result reflects the last assignment and not what the
   * views currently show.
   */
  @androidx.annotation.Nullable
  public CorporateVerifyDetailResponse.CorporateData getCorporateData() {
    return mCorporateData;
  }

  /**
   * The fragment is bound the same way as the data: stored and applied by the subclass's
   * implementation, with null allowed.
   */
  public abstract void setVerifiedFragment(
      @Nullable CorporateRegistrationVerifiedFragment verifiedFragment);

  /**
   * Returns mVerifiedFragment as last assigned, or null if it never was.
   */
  @androidx.annotation.Nullable
  public CorporateRegistrationVerifiedFragment getVerifiedFragment() {
    return mVerifiedFragment;
  }
}
