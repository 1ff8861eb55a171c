/*
 * Binds the OTP verification sheet. Sixteen ids map to slots 1 to 16, and the constructor casts
 * them and passes them to OtpVerificationBinding. It then creates one click callback that routes
 * clicks back to onCallback. Two dirty bits are used: 0x2 marks a full pass, set by invalidateAll,
 * and 0x1 marks a new login model from setLoginModel. executeBindings acts only on 0x2, attaching
 * the callback to timerText. A click reads the current loginModel and calls its resendOtp, so a
 * model set after binding still takes effect without another pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

/** Binding of layout login_otp_verify_bottom_sheet: finds its views by id and hands them to OtpVerificationBinding. */
public class OtpVerifyBinding extends OtpVerificationBinding implements ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers match the bindings[] indexes in the constructor. Slot 10 must hold an
    // OtpTextView, and a mismatch there fails the cast.
    sViewsWithIds.put(R.id.resendButton, 1);
    sViewsWithIds.put(R.id.backImage, 2);
    sViewsWithIds.put(R.id.verifyButton, 3);
    sViewsWithIds.put(R.id.timerText, 4);
    sViewsWithIds.put(R.id.otpGroup, 5);
    sViewsWithIds.put(R.id.mobileText, 6);
    sViewsWithIds.put(R.id.otpLayout, 7);
    sViewsWithIds.put(R.id.actionLayout, 8);
    sViewsWithIds.put(R.id.submitButton, 9);
    sViewsWithIds.put(R.id.otpView, 10);
    sViewsWithIds.put(R.id.headingText, 11);
    sViewsWithIds.put(R.id.contentLayout, 12);
    sViewsWithIds.put(R.id.rootLayout, 13);
    sViewsWithIds.put(R.id.helpText, 14);
    sViewsWithIds.put(R.id.infoText, 15);
    sViewsWithIds.put(R.id.errorText, 16);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1;

  public OtpVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 17 covers the sixteen mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private OtpVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.Group) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (in.aabhasjindal.otptextview.OtpTextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  /**
   * sourceId is ignored because only one callback exists. The field is copied to a local so a
   * model cleared between the check and the call cannot cause a null dereference. With no model
   * set, a click does nothing.
   */
  @Override
  public final void onCallback(int sourceId, View callbackArg_0) {
    // "Resend OTP" asks the sheet to send the code again; the sheet is read at click time.
    com.tortarex.main.tortarex.login.OtpVerifyBottomSheet loginModel = this.loginModel;
    if (loginModel != null) {
      loginModel.resendOtp();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with only the full-pass bit, so the first executeBindings attaches
      // the listener.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The login model is set through setLoginModel, not through this method, so every variable id
    // passed here returns false.
    return false;
  }

  @Override
  public void setLoginModel(@Nullable com.tortarex.main.tortarex.login.OtpVerifyBottomSheet loginModel) {
    this.loginModel = loginModel;
    synchronized (this) {
      // Only bit 0x1 is marked. executeBindings does nothing for it, so this rebind changes no
      // view; the new model is used on the next click because onCallback reads the field at that
      // time.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are snapshotted and cleared in one locked step, so bits set while the pass runs
      // are kept for the next pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is attached on a full rebind (bit 0x2, set by invalidateAll).
    if ((dirtyFlags & 0x2L) != 0) {
      this.timerText.setOnClickListener(mCallback1);
    }
  }
}
