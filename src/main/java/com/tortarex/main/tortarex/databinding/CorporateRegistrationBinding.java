/*
 * Binds the corporate registration layout by filling a slot array of views, handing most of them
 * to the parent binding and keeping the scroll root, a primary button and a secondary text view
 * itself. Clicks on that button and text reach onCallback through two ClickCallback objects.
 * onCallback forwards each click to the fragment that setFragment last stored, or does nothing
 * while none is set. Only the full-invalidation bit attaches the listeners, so they are wired
 * once. A later fragment change still takes effect because the fragment is read at click time.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse;
import com.tortarex.main.tortarex.corporateRegistration.view.CorporateRegistrationFragment;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class CorporateRegistrationBinding extends CorporateRegistrationFragmentBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout view ids to fixed slots 3 to 11 of the bindings array; slots 0 to 2 hold the
        // root, the button and the text, which are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.cards_layout, 4);
        sViewsWithIds.put(R.id.white_card, 5);
        sViewsWithIds.put(R.id.email_input_layout, 6);
        sViewsWithIds.put(R.id.email_edit_text, 7);
        sViewsWithIds.put(R.id.error_card, 8);
        sViewsWithIds.put(R.id.verification, 9);
        sViewsWithIds.put(R.id.error_txt, 10);
        sViewsWithIds.put(R.id.imageView8, 11);
    }

    // views
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    private final MaterialButton primaryButton;
    @NonNull
    private final TextView secondaryText;
    /**
     * Listener for the secondary text; it carries source id 2, which onCallback routes to
     * showProgressState.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // runtime
    private long mDirtyFlags = -1;

    public CorporateRegistrationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, one more than the highest slot used (11).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CorporateRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no local fields are observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextInputEditText) bindings[7]
                , (MaterialCardView) bindings[6]
                , (MaterialCardView) bindings[8]
                , (TextView) bindings[10]
                , (ImageView) bindings[11]
                , (TextView) bindings[9]
                , (MaterialCardView) bindings[5]
        );
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clearing the tag that mapBindings used to find the view leaves the view's tag free for
        // other uses.
        this.rootScrollView.setTag(null);
        this.primaryButton = (MaterialButton) bindings[1];
        this.primaryButton.setTag(null);
        this.secondaryText = (TextView) bindings[2];
        this.secondaryText.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback1 = new ClickCallback(this, 1);
        // Sets the dirty word to 0x4, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public final void onCallback(int sourceId, View callbackArg_0) {
        // The source id is the one passed to each ClickCallback in the constructor: 1 for the
        // primary button, 2 for the secondary text.
        if (sourceId == 1) {
            // The field is copied into a local so the null check and the call use the same
            // reference even if setFragment runs in between.
            CorporateRegistrationFragment registrationFragment = mRegistrationFragment;
            if (registrationFragment != null) {
                registrationFragment.submitEmail();
            }
        } else if (sourceId == 2) {
            CorporateRegistrationFragment registrationFragment = mRegistrationFragment;
            if (registrationFragment != null) {
                registrationFragment.showProgressState();
            }
        }
    }

    @Override
    public void setCorporateData(@Nullable CorporateVerifyDetailResponse.CorporateData CorporateData) {
        // Only stores the value; no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mCorporateData = CorporateData;
    }

    @Override
    public void setFragment(@Nullable CorporateRegistrationFragment RegistrationFragment) {
        this.mRegistrationFragment = RegistrationFragment;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so it only makes hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        // Uses id 10, the same id that setVariable routes to this setter.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock so that a change arriving during the
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x4, so the listeners are set; after only setFragment
        // they are 0x1, and 0x1 & 0x4 is 0, so this is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryText.setOnClickListener(mCallback2);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 10 sets the fragment and id 4 sets the corporate data; any other id returns false so
        // the caller knows it was not handled.
        if (10 == variableId) {
            setFragment((CorporateRegistrationFragment) variable);
        } else if (4 == variableId) {
            setCorporateData((CorporateVerifyDetailResponse.CorporateData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }
}
