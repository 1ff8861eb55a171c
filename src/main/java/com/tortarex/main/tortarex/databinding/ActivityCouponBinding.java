/*
 * Holds typed references to the views of the activity_coupon layout. A concrete subclass returned
 * by inflate passes each view to the protected constructor, which stores it in a public final
 * field that never changes afterward. This binding declares no layout variable.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class ActivityCouponBinding extends ViewDataBinding {

    /**
     * applyBTN and applyButton are separate fields filled from separate constructor arguments, and
     * so are edCouponCodeTITiet and couponEditText; couponEditText is typed as a plain EditText.
     */
    public final MaterialButton applyBTN;
    public final FragmentContainerView couponFragmentContainerView;
    public final TextInputEditText edCouponCodeTITiet;
    public final TextInputLayout edCouponCodeTITil;
    public final Toolbar toolbar;
    public final CoordinatorLayout tvGeneralOTPCBFragmentContainer;
    public final android.widget.EditText couponEditText;
    public final com.google.android.material.button.MaterialButton applyButton;

    /**
     * The arguments after localFieldCount follow this parameter order. Several of them share a
     * type, so a swapped pair still compiles but binds the wrong views.
     */
    protected ActivityCouponBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton applyBTN, androidx.fragment.app.FragmentContainerView couponFragmentContainerView, com.google.android.material.textfield.TextInputEditText edCouponCodeTITiet, com.google.android.material.textfield.TextInputLayout edCouponCodeTITil, androidx.appcompat.widget.Toolbar toolbar, androidx.coordinatorlayout.widget.CoordinatorLayout tvGeneralOTPCBFragmentContainer, android.widget.EditText couponEditText, com.google.android.material.button.MaterialButton applyButton) {
        super(bindingComponent, root, localFieldCount);
        this.applyBTN = applyBTN;
        this.couponFragmentContainerView = couponFragmentContainerView;
        this.edCouponCodeTITiet = edCouponCodeTITiet;
        this.edCouponCodeTITil = edCouponCodeTITil;
        this.toolbar = toolbar;
        this.tvGeneralOTPCBFragmentContainer = tvGeneralOTPCBFragmentContainer;
        this.couponEditText = couponEditText;
        this.applyButton = applyButton;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has installed one.
     */
    public static ActivityCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCouponBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The root is inflated without a parent and is not attached, so the caller must add
        // getRoot() to the screen itself.
        return (ActivityCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon, null, false, bindingComponent);
    }
}
