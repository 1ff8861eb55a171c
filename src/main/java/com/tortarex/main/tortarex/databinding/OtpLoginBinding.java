/*
 * Binds the OTP login layout to an OtpVerificationFragment held as loginViewModel and routes
 * clicks on two images to it. The constructor maps twenty slots, creates two ClickCallback
 * listeners and calls invalidateAll, which sets dirty bit 2; the first executeBindings sees that
 * bit and attaches the listeners. Setting the fragment through setVariable or setLoginViewModel
 * only sets bit 1, which executeBindings clears without touching any view, because onCallback
 * reads loginViewModel at click time. A click therefore reaches whichever fragment is set at that
 * moment, or does nothing while it is null.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;
import com.tortarex.main.tortarex.login.OtpVerificationFragment;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Binds the OTP login layout. It implements ClickCallback.Listener, so clicks on closeImage and
 * helpImage come back through onCallback tagged with a source id.
 */
public class OtpLoginBinding extends FragmentLoginOtpBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mboundView112;
    @NonNull
    private final View.OnClickListener mboundView113;
    private long mDirtyFlags;
    @NonNull
    private final NestedScrollView mboundView0;

    static {
        // Slot 0 is the root and slots 1 and 2 are the two images that receive listeners, so the
        // id-mapped views start at slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout28, 3);
        sViewsWithIds.put(R.id.pagerImage, 4);
        sViewsWithIds.put(R.id.hiLLayout, 5);
        sViewsWithIds.put(R.id.hi, 6);
        sViewsWithIds.put(R.id.welcome, 7);
        sViewsWithIds.put(R.id.layout_mobile, 8);
        sViewsWithIds.put(R.id.mobile_layout, 9);
        sViewsWithIds.put(R.id.leading_txt, 10);
        sViewsWithIds.put(R.id.mobile, 11);
        sViewsWithIds.put(R.id.edit_button, 12);
        sViewsWithIds.put(R.id.otp_layout, 13);
        sViewsWithIds.put(R.id.otp_view, 14);
        sViewsWithIds.put(R.id.bv_confirm, 15);
        sViewsWithIds.put(R.id.resend_otp, 16);
        sViewsWithIds.put(R.id.sign_up_txt, 17);
        sViewsWithIds.put(R.id.time_line, 18);
        sViewsWithIds.put(R.id.group, 19);
    }

    public OtpLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private OtpLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[15], (ImageView) bindings[12], (Group) bindings[19], (TextView) bindings[6], (LinearLayout) bindings[5], (ConstraintLayout) bindings[8], (TextView) bindings[10], (LinearLayout) bindings[3], (TextView) bindings[11], (ConstraintLayout) bindings[9], (LinearLayout) bindings[13], (ImageView) bindings[2], (OtpTextView) bindings[14], (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[7]);
        // All bits are set until invalidateAll at the end of the constructor narrows them to 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Clears the tags on the two images that later receive click listeners, as was done for
        // the root.
        this.closeImage.setTag((Object) null);
        this.helpImage.setTag((Object) null);
        setRootTag(root);
        // Source ids 1 and 2 choose the handler in onCallback. Both listeners are
        // built once and reused on every rebind.
        this.mboundView113 = new ClickCallback(this, 2);
        this.mboundView112 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 10 is accepted, and any other id returns false. The value must be an
        // OtpVerificationFragment or null, otherwise the cast throws ClassCastException.
        if (10 != variableId) {
            return false;
        }
        setLoginViewModel((OtpVerificationFragment) variable);
        return true;
    }

    @Override
    public void setLoginViewModel(@Nullable OtpVerificationFragment loginViewModel) {
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            // Bit 1 only records that the fragment changed; executeBindings has no view to update
            // for it.
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of property 10, the same id that setVariable accepts, then schedules
        // a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after construction the flags are 2, and 2 & 2 is nonzero, so both listeners are
        // attached. A later setLoginViewModel leaves the flags at 1, and 1 & 2 is 0, so the
        // listeners stay as they are.
        if ((dirtyFlags & 2) != 0) {
            this.closeImage.setOnClickListener(this.mboundView113);
            this.helpImage.setOnClickListener(this.mboundView112);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2 so the next pass reattaches both listeners.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from any setter or invalidateAll call until the next executeBindings clears
            // the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void onCallback(int sourceId, View callbackArg_0) {
        OtpVerificationFragment loginViewModel;
        // Source 1 (helpImage) calls onResendClick and source 2 (closeImage) calls
        // OnOtpCall. With a null view model or any other id the click does nothing.
        if (sourceId != 1) {
            if (sourceId == 2 && (loginViewModel = this.loginViewModel) != null) {
                loginViewModel.OnOtpCall();
            }
        } else {
            OtpVerificationFragment loginViewModel2 = this.loginViewModel;
            if (loginViewModel2 != null) {
                loginViewModel2.onResendClick();
            }
        }
    }
}
