/*
 * Gives typed access to the views of an OTP verification screen. These cover title and subtitle,
 * phone text, an OtpTextView for the code, and timer, resend and error texts. They also cover
 * cancel, confirm, verify and close buttons and the layouts and Group around them. A bound
 * OtpVerifyBottomSheet value is set through setBloodDonationInfo. There is no inflate method, so
 * instances only come from a subclass calling the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.bloodDonation.OtpVerifyBottomSheet;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class OtpBloodDonationBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final Group otpGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton verifyButton;

  @NonNull
  public final LinearLayout verifyLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final OtpTextView otpView;
  public final android.widget.TextView resendTimerText;
  public final android.widget.TextView resendOtpText;
  public final com.google.android.material.button.MaterialButton closeButton;
  public final android.widget.TextView phoneNumberText;

  /**
   * Only a subclass can write this. The class itself never assigns it, so it stays null until that
   * subclass does.
   */
  protected OtpVerifyBottomSheet mBloodDonationInfo;

  /**
   * The sixteen annotated views come first, in an order unlike the field order (imageView is
   * second and bodyLayout thirteenth). The four unannotated views follow last. Arguments must
   * match exactly this order, since same-typed views in swapped slots still compile.
   */
  protected OtpBloodDonationBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button cancelButton, @NonNull ImageView imageView,
      @NonNull MaterialButton confirmButton, @NonNull TextView phoneText, @NonNull Group otpGroup,
      @NonNull TextView resendText, @NonNull LinearLayout timerLayout,
      @NonNull LinearLayout verifyLayout, @NonNull MaterialButton verifyButton,
      @NonNull OtpTextView otpView, @NonNull TextView timerText, @NonNull LinearLayout otpLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView errorText, android.widget.TextView resendTimerText, android.widget.TextView resendOtpText, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView phoneNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.bodyLayout = bodyLayout;
    this.otpGroup = otpGroup;
    this.imageView = imageView;
    this.otpLayout = otpLayout;
    this.phoneText = phoneText;
    this.resendText = resendText;
    this.subtitleText = subtitleText;
    this.timerText = timerText;
    this.timerLayout = timerLayout;
    this.titleText = titleText;
    this.verifyButton = verifyButton;
    this.verifyLayout = verifyLayout;
    this.errorText = errorText;
    this.otpView = otpView;
    this.resendTimerText = resendTimerText;
    this.resendOtpText = resendOtpText;
    this.closeButton = closeButton;
    this.phoneNumberText = phoneNumberText;
  }

  /**
   * Abstract, and the annotation allows null. How the value reaches the views depends entirely on
   * the subclass.
   */
  public abstract void setBloodDonationInfo(@Nullable OtpVerifyBottomSheet bloodDonationInfo);
}
