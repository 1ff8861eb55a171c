/*
 * Binds the blood-donor layout: it maps the root coordinator, the toolbar, a button and an
 * included toolbar title layout into the fields of BloodDonorActivityBinding, and routes button
 * clicks to the bound activity. A long of dirty bits records what must be reapplied. setActivity
 * and invalidateAll set bits and request a rebind, and executeBindings clears them and wires the
 * click listener. The included toolbar binding follows this binding's lifecycle, since
 * invalidation, the lifecycle owner and pending-binding checks are all passed on to it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class ActivityBecomeBloodDonorBinding extends BloodDonorActivityBinding implements ClickCallback.Listener {
    /**
     * Slot 3 is an included toolbar_textview_title layout nested in the view at slot 1; slots run
     * 0 to 3, matching the count of 4 passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback39;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2,
     * the full-rebind bit; 0x1 marks a changed activity.
     */
    private long mDirtyFlags = -1L;
    private final com.tortarex.main.tortarex.databinding.ToolbarTextviewTitleBinding mboundView21;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"toolbar_textview_title"}, new int[]{3}, new int[]{R.layout.toolbar_textview_title});
        sViewsWithIds = null;
    }

    public ActivityBecomeBloodDonorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    private ActivityBecomeBloodDonorBinding(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // Slot 2 is the button, slot 1 the toolbar and slot 0 the root coordinator layout, in the
        // order the parent constructor expects.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        this.button.setTag(null);
        this.mboundView21 = (com.tortarex.main.tortarex.databinding.ToolbarTextviewTitleBinding) bindings[3];
        // Registers the included binding as a child of this one so that it is rebound along with
        // it.
        setContainedBinding(this.mboundView21);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new ClickCallback(this, 1);
        // Leaves flag 0x2 set so that the first executeBindings attaches the click listener.
        invalidateAll();
    }

    /**
     * Pending if this binding has any dirty bit, or if the included toolbar binding still has work
     * left.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 12 is accepted and handed to setActivity, so a value of another type under
     * that id throws ClassCastException; any other id returns false so the caller knows nothing
     * was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setActivity((com.tortarex.main.tortarex.bloodDonation.BecomeBloodDonorActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity and sets bit 0x1 before asking for a rebind. This bit does not reattach
     * the listener: after setActivity alone the flags are 0x1, and 0x1 & 0x2 is 0. Clicks still
     * reach the new activity because onCallback reads mActivity on each click.
     */
    @Override
    public void setActivity(@Nullable com.tortarex.main.tortarex.bloodDonation.BecomeBloodDonorActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Overwrites the flags with 0x2 rather than ORing it in, then invalidates the included binding
     * too, so both redo all their bindings on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Takes and clears the flags under the lock, so a change made while bindings run sets fresh
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback39);
        }
        // Runs the included toolbar binding's pending work after this binding's own.
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations

    @Override
    public final void onCallback(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tortarex.main.tortarex.bloodDonation.BecomeBloodDonorActivity activity = mActivity;
        // With no activity set, the click does nothing.
        boolean activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.handleFragmentResult();
        }
    }
}
