/*
 * Binds a corporate verification status screen: it finds the layout's views, and it sends clicks
 * on the submit button and on a text view to the current fragment. The views come from an 8-slot
 * array filled by mapBindings. Slots 0–2 are the views this class keeps, and slots 3–7 are the
 * views listed in viewIdIndexes, which are passed to the superclass. dirtyFlags is shared under
 * the instance lock by the setters, invalidateAll and executeBindings. The listeners are attached
 * only on a full invalidation. Clicks read mFragment when they happen, so a fragment set later
 * still receives them.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.corporateRegistration.view.CoporateStatusFragment;
import com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationActivity;

public class CorporateStatusBindingImpl extends CorporateVerifyBinding2 implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {

    /**
     * No include tags exist in this layout, so mapBindings resolves only the views it finds itself
     * and the ids listed in viewIdIndexes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    /**
     * Wraps this binding with source id 1, which is the value onCallback switches on for a submit
     * button click; mCallback2 uses id 2 for the text view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        includedLayouts = null;

        // Maps view ids to array slots. For example, R.id.card goes to slot 3, which the
        // constructor passes first to the superclass as a CardView.
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.card, 3);
        viewIdIndexes.put(R.id.white_card, 4);
        viewIdIndexes.put(R.id.verification, 5);
        viewIdIndexes.put(R.id.text, 6);
        viewIdIndexes.put(R.id.imageView8, 7);
    }

    private final androidx.core.widget.NestedScrollView scrollView;
    private final MaterialButton submitButton;
    private final TextView textView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1L;

    public CorporateStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndexes));
    }

    private CorporateStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields. The casts follow the superclass parameter
        // order, not slot order, and a view of another type makes the cast throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[4]
        );
        // initialize components
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.submitButton = (MaterialButton) bindings[1];
        this.submitButton.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
        mCallback2 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during binding then sets
        // fresh bits and causes another pass, and no change is lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x8, which is set only by invalidateAll, attaches the listeners. The 0x1 bit
        // from setFragment does not reattach them, because the callbacks look up mFragment at
        // click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(mCallback1);
            this.textView.setOnClickListener(mCallback2);
        }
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
        // Ids 13, 12 and 4 select the fragment, the activity and the corporate data. Any other id
        // returns false, and the value is not cast or stored.
        if (13 == variableId) {
            setFragment((CoporateStatusFragment) variable);
        } else if (12 == variableId) {
            setActivity((CorporateRegistrationActivity) variable);
        } else if (4 == variableId) {
            setCorporateData((com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCorporateData(@Nullable com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse.CorporateData CorporateData) {
        this.mCorporateData = CorporateData;
    }

    @Override
    public void setActivity(@Nullable CorporateRegistrationActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setFragment(@Nullable CoporateStatusFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces property 13 to observers, then schedules a pass for the 0x1 bit.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallback(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Submit button click. The fragment is read into a local once so that the null check
            // and the call use the same reference. Before any fragment is set, the click does
            // nothing.
            case 1: {
                // fragment
                CoporateStatusFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {
                    fragment.onRefreshStatusClick();
                }
                break;
            }
            // Text view click. It takes the same null-guarded path but asks the fragment to
            // navigate to registration.
            case 2: {
                // fragment
                CoporateStatusFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);

                if (fragmentJavaLangObjectNull) {
                    fragment.navigateToRegistration();
                }
                break;
            }
        }
    }
}
