/*
 * Holds the views of a bottom sheet under a CoordinatorLayout root: a heading, subtitle, close
 * button, scrolling list, price card and done button. No variables are declared, so binding does
 * nothing beyond clearing one dirty bit.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

public class DietBottomSheetBinding extends com.tortarex.main.tortarex.databinding.FragmentDietConsultationAddMemberListDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewIdsMap;
    static {
        sIncludedLayouts = null;
        sViewIdsMap = new android.util.SparseIntArray();
        // These ids fill slots 1 to 9, and slot 0 is the root, so mapBindings is given a count of
        // 10. A new id needs the next slot and a larger count.
        sViewIdsMap.put(R.id.heading, 1);
        sViewIdsMap.put(R.id.sub_title, 2);
        sViewIdsMap.put(R.id.close, 3);
        sViewIdsMap.put(R.id.nestedScrollView, 4);
        sViewIdsMap.put(R.id.list, 5);
        sViewIdsMap.put(R.id.price_layout, 6);
        sViewIdsMap.put(R.id.diet_txt, 7);
        sViewIdsMap.put(R.id.price, 8);
        sViewIdsMap.put(R.id.done_button, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public DietBottomSheetBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewIdsMap));
    }
    private DietBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the parent's parameter at the same position. A type
        // change in the layout must be mirrored here, or the cast throws ClassCastException while
        // inflating.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[2]
        );
        // The root is kept in its own field and its layout tag is cleared once it has been found.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x1 and queues a rebind, and that rebind only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set and the value is dropped, because no setter exists
        // for it to reach.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags so hasPendingBindings returns false after the queued rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
