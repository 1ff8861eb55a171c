/*
 * Holds the views of the OTP login screen and creates it from its layout. The views include the
 * OTP entry, resend text, timer, error and phone rows and a submit button. One bound slot holds
 * the login fragment; subclasses implement setLoginViewModel to store it and schedule a rebind,
 * and getLoginViewModel returns it. Both inflate methods inflate with no parent, so the caller
 * attaches the root.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class FragmentLoginOtpBinding extends ViewDataBinding {

  // views
  public final android.widget.ImageView backImage;
  public final android.widget.LinearLayout phoneLayout;
  public final android.widget.TextView resendText;
  public final android.widget.TextView timerText;
  public final android.widget.ImageView closeImage;
  public final android.widget.ImageView helpImage;
  public final android.widget.ImageView infoImage;
  public final com.google.android.material.button.MaterialButton submitButton;
  public final android.widget.LinearLayout timerLayout;

  /**
   * A constraint Group, so a single visibility change shows or hides every view it references.
   */
  public final androidx.constraintlayout.widget.Group otpGroup;
  public final android.widget.TextView titleText;
  public final androidx.constraintlayout.widget.ConstraintLayout otpContainer;
  public final android.widget.TextView phoneText;
  public final androidx.constraintlayout.widget.ConstraintLayout otpInputLayout;
  public final android.widget.TextView subtitleText;
  public final android.widget.LinearLayout errorLayout;
  public final android.widget.TextView errorText;

  // bound fields
  protected com.tortarex.main.tortarex.login.OtpVerificationFragment loginViewModel;

  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * The OTP entry view comes from an outside library and is kept as its own type, not as a plain
   * TextView.
   */
  public final in.aabhasjindal.otptextview.OtpTextView otpInput;

  // methods
  protected FragmentLoginOtpBinding (
    java.lang.Object _bindingComponent,
    android.view.View _root,
    int _localFieldCount,
    com.google.android.material.button.MaterialButton submitButton,
    android.widget.ImageView backImage,
    androidx.constraintlayout.widget.Group otpGroup,
    android.widget.TextView resendText,
    android.widget.LinearLayout phoneLayout,
    androidx.constraintlayout.widget.ConstraintLayout otpContainer,
    android.widget.TextView timerText,
    android.widget.LinearLayout timerLayout,
    android.widget.TextView titleText,
    androidx.constraintlayout.widget.ConstraintLayout otpInputLayout,
    android.widget.LinearLayout errorLayout,
    android.widget.ImageView closeImage,
    in.aabhasjindal.otptextview.OtpTextView otpInput,
    android.widget.ImageView helpImage,
    android.widget.ImageView infoImage,
    androidx.constraintlayout.widget.ConstraintLayout rootLayout,
    android.widget.TextView phoneText,
    android.widget.TextView subtitleText,
    android.widget.TextView errorText
  ) {
    // The argument order here is the contract for subclasses; it differs from the order the fields
    // are declared in.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.backImage = backImage;
    this.otpGroup = otpGroup;
    this.resendText = resendText;
    this.phoneLayout = phoneLayout;
    this.otpContainer = otpContainer;
    this.timerText = timerText;
    this.timerLayout = timerLayout;
    this.titleText = titleText;
    this.otpInputLayout = otpInputLayout;
    this.errorLayout = errorLayout;
    this.closeImage = closeImage;
    this.otpInput = otpInput;
    this.helpImage = helpImage;
    this.infoImage = infoImage;
    this.rootLayout = rootLayout;
    this.phoneText = phoneText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null.
   */
  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentLoginOtpBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static com.tortarex.main.tortarex.databinding.FragmentLoginOtpBinding inflate (
    @androidx.annotation.NonNull android.view.LayoutInflater inflater,
    @androidx.annotation.Nullable java.lang.Object component
  ) {
    // With no parent and attachToParent false, the root comes back unattached.
    return (FragmentLoginOtpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_otp, null, false, component);
  }

  /**
   * Despite the name, this takes the OTP fragment itself; the subclass decides how a null value
   * affects the views.
   */
  public abstract void setLoginViewModel (
    @androidx.annotation.Nullable com.tortarex.main.tortarex.login.OtpVerificationFragment value
  );

  /**
   * Returns the stored reference, or null if no value has been stored yet.
   */
  @androidx.annotation.Nullable
  public com.tortarex.main.tortarex.login.OtpVerificationFragment getLoginViewModel() {
    return loginViewModel;
  }
}
