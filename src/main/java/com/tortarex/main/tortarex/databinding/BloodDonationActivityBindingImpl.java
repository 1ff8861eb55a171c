/*
 * Binds a blood-donation screen whose coordinator root holds an app bar, a toolbar and one
 * included content layout, and forwards the screen's two variables, an activity and a donor, into
 * that included binding. Each setter records a dirty bit and requests a rebind. executeBindings
 * later reads and clears the bits under the lock and pushes only the variables whose own bit, or
 * the full-invalidate bit, is set. Changes inside the included binding come back through
 * onFieldChange, and pending checks, the lifecycle owner and each binding pass are passed down to
 * it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

public class BloodDonationActivityBindingImpl extends ActivityBloodDonationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_blood_donation"},
            new int[] {1},
            new int[] {com.tortarex.main.tortarex.R.layout.content_blood_donation});
        // Maps the app bar and toolbar ids to slots 2 and 3, so mapBindings fills a four-slot
        // array: 0 root, 1 the included binding, 2 app bar, 3 toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.app_bar, 2);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.toolbar, 3);
    }

    public BloodDonationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BloodDonationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; onFieldChange treats field 0 as the
        // included binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.tortarex.main.tortarex.databinding.BloodDonationActivityBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        setContainedBinding(this.toolbarLayout);
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root so it can be fetched from the view later.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit, and both masks in executeBindings include it, so
                // every variable is pushed again; the included binding keeps separate flags and is
                // invalidated on its own.
                mDirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 12 is the activity, 4 the donor
        if (12 == variableId) {
            setActivity((com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity) variable);
        }
        else if (4 == variableId) {
            setDonor((com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x2 is tested with mask 0xa in executeBindings; notifyPropertyChanged tells
            // listeners on this binding that property 12 changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setDonor(com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel Donor) {
        this.donor = Donor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.tortarex.main.tortarex.databinding.BloodDonationActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.tortarex.main.tortarex.databinding.BloodDonationActivityBinding ToolbarLayout, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true lets the base class schedule a rebind; the bit keeps
                    // hasPendingBindings true until the next pass clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass re-marks its
            // bit for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.tortarex.main.tortarex.bloodDonation.BloodDonationActivity activity = this.activity;
        com.tortarex.main.tortarex.bloodDonation.model.BloodDonorModel donor = this.donor;

        // 0xc is donor (0x4) plus full-invalidate (0x8). Example: after only setDonor the flags
        // are 0x4, so 0x4 & 0xc is nonzero and the donor is pushed, while 0x4 & 0xa is zero and
        // the activity is not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbarLayout.setDonorModel(donor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbarLayout.setActivity(activity);
        }
        executeBindingsOn(toolbarLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): donor
        flag 3 (0x8L): null
    flag mapping end*/
}
