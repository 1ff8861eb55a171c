/*
 * Binds an OTP verification sheet and attaches click listeners that forward taps on two views to
 * the OtpVerifyBottomSheet held as the bloodDonationInfo variable. Each ClickCallback carries a
 * source id, and onCallback switches on that id to choose which sheet method to call. Bit 0x1 of
 * dirtyFlags marks a new variable and bit 0x2 marks a full refresh. executeBindings installs the
 * listeners only under the full-refresh bit, which the constructor's invalidateAll sets. The
 * variable can change later without reattaching listeners, because each click reads its current
 * value at that moment.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.OtpVerifyBottomSheet;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class OtpVerificationBinding2 extends OtpBloodDonationBinding implements ClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @Nullable
    private final View.OnClickListener mCallback43;
    @Nullable
    private final View.OnClickListener mCallback42;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Mapped ids start at 3; slot 0 is the root, and slots 1 and 2 are not assigned by this
        // table.
        viewIdMap.put(R.id.verification, 3);
        viewIdMap.put(R.id.close, 4);
        viewIdMap.put(R.id.enter_otp_txt, 5);
        viewIdMap.put(R.id.mobile_layout, 6);
        viewIdMap.put(R.id.mobile, 7);
        viewIdMap.put(R.id.edit_button, 8);
        viewIdMap.put(R.id.otp_layout, 9);
        viewIdMap.put(R.id.otp_view, 10);
        viewIdMap.put(R.id.resend_otp, 11);
        viewIdMap.put(R.id.resend_layout, 12);
        viewIdMap.put(R.id.resend_txt, 13);
        viewIdMap.put(R.id.time_line, 14);
        viewIdMap.put(R.id.group, 15);
        viewIdMap.put(R.id.bv_confirm, 16);
    }

    public OtpVerificationBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 21 covers indices 0 to 20, all of which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap));
    }

    private OtpVerificationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[16]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (in.aabhasjindal.otptextview.OtpTextView) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[18], (com.google.android.material.button.MaterialButton) bindings[19], (android.widget.TextView) bindings[20]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.verifyButton.setTag(null);
        this.timerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new ClickCallback(this, 2);
        mCallback42 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void onCallback(int sourceId, View callbackArg) {
        // Trace: a tap on timerText arrives as sourceId 1 and calls showResendLink; a tap on
        // verifyButton arrives as 2 and calls showResendTimer. Any other id matches no case and
        // does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // bloodDonationInfo != null
                boolean bloodDonationInfoJavaLangObjectNull = false;
                // bloodDonationInfo
                OtpVerifyBottomSheet bloodDonationInfo = mBloodDonationInfo;


                bloodDonationInfoJavaLangObjectNull = (bloodDonationInfo) != (null);
                if (bloodDonationInfoJavaLangObjectNull) {


                    bloodDonationInfo.showResendLink();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // bloodDonationInfo != null
                boolean bloodDonationInfoJavaLangObjectNull = false;
                // bloodDonationInfo
                OtpVerifyBottomSheet bloodDonationInfo = mBloodDonationInfo;


                bloodDonationInfoJavaLangObjectNull = (bloodDonationInfo) != (null);
                if (bloodDonationInfoJavaLangObjectNull) {


                    bloodDonationInfo.showResendTimer();
                }
                break;
            }
        }
    }

    @Override
    public void setBloodDonationInfo(@Nullable OtpVerifyBottomSheet bloodDonationInfo) {
        this.mBloodDonationInfo = bloodDonationInfo;
        synchronized (this) {
            // ORs in bit 0x1 so a pending full-refresh bit survives; notifyPropertyChanged then
            // uses 12, the same id that setVariable routes to this setter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, the bit executeBindings tests before wiring listeners; setting 0x1 alone
            // would leave them unattached.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted, and its value is cast to OtpVerifyBottomSheet, so an object of
        // another type throws ClassCastException; other ids return false and change nothing.
        switch (variableId) {
            case 12:
                setBloodDonationInfo((OtpVerifyBottomSheet) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the flags and zeroes the field under the lock, so bits set during this pass
            // remain for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With only 0x1 set, as after setBloodDonationInfo, this test fails and the listeners are
        // left as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.verifyButton.setOnClickListener(mCallback43);
            this.timerText.setOnClickListener(mCallback42);
        }
    }

}
