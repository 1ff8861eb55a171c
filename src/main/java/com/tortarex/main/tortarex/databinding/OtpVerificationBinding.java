/*
 * Keeps references to the views of an OTP verification screen: the OTP entry view, the mobile
 * number, the timer, error and help texts, and the resend, verify and submit buttons, along with
 * their enclosing layouts. A subclass inflates the layout and passes each view to the protected
 * constructor, which stores it in a public final field. The screen's controller is attached
 * through setLoginModel, which backs the bindable loginModel property so the layout can refer to
 * it.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.login.OtpVerifyBottomSheet;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class OtpVerificationBinding extends ViewDataBinding {

    @NonNull
    public final Button resendButton;

    @NonNull
    public final ImageView backImage;

    /**
     * verifyButton and submitButton are both MaterialButtons, so a caller must choose between the
     * two by field name.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton verifyButton;

    @NonNull
    public final TextView timerText;

    /**
     * A ConstraintLayout Group. Changing its visibility applies to every view it references at
     * once, so hiding the OTP section is one call here.
     */
    @NonNull
    public final Group otpGroup;

    @NonNull
    public final TextView mobileText;

    @NonNull
    public final LinearLayout otpLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;

    /**
     * The OTP digit entry widget from the otptextview library. The typed code is read from this
     * view.
     */
    @NonNull
    public final OtpTextView otpView;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView errorText;

    /**
     * Typed as the bottom sheet itself, so the layout can call into the sheet. Only subclasses
     * assign it, through setLoginModel.
     */
    @Bindable
    protected OtpVerifyBottomSheet loginModel;

    /**
     * Views are copied one-to-one into same-named fields. There are many TextView and LinearLayout
     * parameters, so their order must match exactly or the wrong view is stored in a field.
     */
    protected OtpVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button resendButton,
                                     ImageView backImage,
                                     com.google.android.material.button.MaterialButton verifyButton,
                                     TextView timerText,
                                     Group otpGroup,
                                     TextView mobileText,
                                     LinearLayout otpLayout,
                                     LinearLayout actionLayout,
                                     com.google.android.material.button.MaterialButton submitButton,
                                     OtpTextView otpView,
                                     TextView headingText,
                                     LinearLayout contentLayout,
                                     ConstraintLayout rootLayout,
                                     TextView helpText,
                                     TextView infoText,
                                     TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resendButton = resendButton;
        this.backImage = backImage;
        this.verifyButton = verifyButton;
        this.timerText = timerText;
        this.otpGroup = otpGroup;
        this.mobileText = mobileText;
        this.otpLayout = otpLayout;
        this.actionLayout = actionLayout;
        this.submitButton = submitButton;
        this.otpView = otpView;
        this.headingText = headingText;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.helpText = helpText;
        this.infoText = infoText;
        this.errorText = errorText;
    }

    /**
     * Null is allowed by the annotation. A subclass stores the value and requests a rebind.
     */
    public abstract void setLoginModel(@Nullable OtpVerifyBottomSheet loginModel);
}
