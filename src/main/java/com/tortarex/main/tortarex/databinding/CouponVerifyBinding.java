/*
 * Binds the corporate verification screen: a NestedScrollView root, sixteen inner views passed to
 * CorporateRegistrationVerifiedBinding, and two variables. The primary button's clicks go through
 * one ClickCallback built with source id 1, which calls back into onCallback. onCallback reads the
 * current verified fragment at click time and calls onStartBookingClick on it when it is not null.
 * executeBindings attaches that listener only when dirty bit 0x4 is set, and only invalidateAll
 * sets that bit, so a later change of fragment does not need the button to be rebound.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

/**
 * Implements the click listener interface so that one callback object can route clicks back
 * through onCallback.
 */
public class CouponVerifyBinding extends com.tortarex.main.tortarex.databinding.CorporateRegistrationVerifiedBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.white_card, 3);
        sViewsWithIds.put(R.id.verification, 4);
        sViewsWithIds.put(R.id.verified_txt, 5);
        sViewsWithIds.put(R.id.imageView8, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.c_name_card, 8);
        sViewsWithIds.put(R.id.c_name, 9);
        sViewsWithIds.put(R.id.verify_button, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.img, 12);
        sViewsWithIds.put(R.id.veri_text, 13);
        sViewsWithIds.put(R.id.available_coupons, 14);
        sViewsWithIds.put(R.id.redeem_txt, 15);
        // Ids fill slots 2 to 16; slot 1, the primary button, has no id entry here and slot 0 is
        // the scroll root, which gives the 17 slots requested below.
        sViewsWithIds.put(R.id.coupon_container, 16);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollRoot;
    // listeners
    private final android.view.View.OnClickListener verifyClickListener;

    public CouponVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CouponVerifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // The button's tag is cleared after mapping; its listener is attached later in
        // executeBindings, not here.
        this.primaryButton.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // One listener object serves the whole lifetime of the binding; the id 1 comes back to
        // onCallback as sourceId, which does not branch on it.
        verifyClickListener = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setCorporateData(com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData corporateData) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mCorporateData = corporateData;
    }

    @Override
    public void setVerifiedFragment(com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationVerifiedFragment verifiedFragment) {
        this.mVerifiedFragment = verifiedFragment;
        synchronized(this) {
                // Bit 0x1 marks the fragment as changed, but executeBindings acts only on 0x4, so
                // this rebind leaves the button alone and onCallback picks up the new fragment on
                // the next click.
                mDirtyFlags |= 0x1L;
        }
        // 12 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 from setVerifiedFragment is
                // replaced; no binding reads bit 0x1, so the full pass still covers it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Example: setVariable(12, fragment) stores the fragment and returns true, while
        // setVariable(7, x) stores nothing and returns false. A value of the wrong type for id 12
        // or 4 fails with ClassCastException.
        if (12 == variableId) {
            setVerifiedFragment((com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationVerifiedFragment) variable);
        }
        else if (4 == variableId) {
            setCorporateData((com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData) variable);
        }
        else {
            variableSet = false;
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
        synchronized(this) {
            // Flags are copied and cleared inside one lock, so a change made while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor mDirtyFlags is 0x4, so the first pass attaches the
        // listener; after only setVerifiedFragment it is 0x1, 0x1 & 0x4 is 0 and nothing is done.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(verifyClickListener);
        }
    }
    // callback impls
    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // verifiedFragment
        com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationVerifiedFragment verifiedFragment = mVerifiedFragment;
        // verifiedFragment != null
        boolean verifiedFragmentJavaLangObjectNull = false;

        // A null fragment, as before setVerifiedFragment is first called, makes a click do
        // nothing.
        verifiedFragmentJavaLangObjectNull = (verifiedFragment) != (null);
        if (verifiedFragmentJavaLangObjectNull) {
            // callback call
            verifiedFragment.onStartBookingClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): verifiedFragment
        flag 2 (0x4L): null
    flag mapping end*/
}
