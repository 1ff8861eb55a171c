/*
 * Binds the blood donation screen. It maps five view slots from the root view, passes the app bar,
 * an included content binding, the toolbar and the coordinator root to its superclass, and keeps
 * the toolbar title include as its own child binding. A long of dirty bits tracks pending work,
 * and invalidateAll, the content-change callback and executeBindings read or write it under this
 * object's lock. A rebind changes no views itself; it only runs the pending bindings of the two
 * child bindings, so variables passed in are ignored.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class ActivityBloodDonationBindingImpl extends ToolbarAppBarBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root coordinator, 1 the toolbar, 2 the toolbar title include, 3 the
        // content include and 4 the app bar, matching the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Entries are keyed by the slot of the view that holds the include: the root (slot 0)
        // holds the notification content layout, whose binding goes into slot 3.
        sIncludes.setIncludes(0, 
            new String[] 
            {"content_blood_donation_notification"},
            new int[] 
            {3},
            new int[] 
            {R.layout.content_blood_donation_notification});
        // The toolbar (slot 1) holds the title layout, whose binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] 
            {"toolbar_textview_title"},
            new int[] 
            {2},
            new int[] 
            {R.layout.toolbar_textview_title});
        sViewsWithIds = new SparseIntArray();
        // The app bar is found by its id alone and placed in slot 4.
        sViewsWithIds.put(R.id.app_bar, 4);
    }

    private final com.tortarex.main.tortarex.databinding.ToolbarTextviewTitleBinding toolbarTitle;

    public ActivityBloodDonationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the five-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBloodDonationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is the included binding that
        // onFieldChange casts to TabContainerBinding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.tortarex.main.tortarex.databinding.TabContainerBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Registers the superclass's included binding as a child, so it is rebound and given a
        // lifecycle along with this one.
        setContainedBinding(this.toolbarBinding);
        this.toolbarTitle = (com.tortarex.main.tortarex.databinding.ToolbarTextviewTitleBinding) bindings[2];
        setContainedBinding(this.toolbarTitle);
        // Clears the tags that marked these views for mapBindings, now that the views are resolved
        // into fields.
        this.toolbar.setTag(null);
        this.coordinator.setTag(null);
        // Stores this binding on the root view so it can be looked up later from that view.
        setRootTag(root);
        // Runs in the constructor so that the first frame schedules a rebind of both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything; bit 0x1 is set only by
                // onContentBindingChanged. This assignment also replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        // The children must be invalidated too, because executeBindings does nothing but pass work
        // on to them.
        toolbarTitle.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole screen; the own flags are
        // checked first, under the lock.
        if (toolbarTitle.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is accepted and its value dropped; callers never
        // see a rejection.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner goes to both includes, so observers inside them follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarTitle.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onContentBindingChanged((com.tortarex.main.tortarex.databinding.TabContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentBindingChanged(com.tortarex.main.tortarex.databinding.TabContainerBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            // change of the whole included binding
            case 0: {
                // Field id 0 means the whole included binding object changed. For example, flags
                // of 0x0 become 0x1, and hasPendingBindings then returns true.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change that arrives during the
            // run sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // The title binding runs first, then the superclass's included binding; neither one reads
        // any value from this class.
        executeBindingsOn(toolbarTitle);
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
