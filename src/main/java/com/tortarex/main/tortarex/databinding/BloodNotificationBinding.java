/*
 * Holds the views of a screen made of a gradient view, a scroll area, a recycler list, a loader
 * and an error layout under a FrameLayout root. It declares no variables, so a rebind only clears
 * its single dirty bit and never touches a view.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

public class BloodNotificationBinding extends com.tortarex.main.tortarex.databinding.ProgressRecyclerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewIdsMap;
    static {
        sIncludedLayouts = null;
        sViewIdsMap = new android.util.SparseIntArray();
        // These ids fill slots 1 to 5, and slot 0 is the root, which is why mapBindings receives a
        // count of 6.
        sViewIdsMap.put(R.id.gradient_view, 1);
        sViewIdsMap.put(R.id.nestedScrollView, 2);
        sViewIdsMap.put(R.id.blood_notification_list, 3);
        sViewIdsMap.put(R.id.loader, 4);
        sViewIdsMap.put(R.id.noti_error_layout, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public BloodNotificationBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewIdsMap));
    }
    private BloodNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Found views are passed to the parent in its parameter order, not slot order. The 0 means
        // no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The only flag, 0x1, marks a pending rebind, and executeBindings clears it without
        // binding anything.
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
        // Returns true for every variable id and discards the value, because this binding declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which makes hasPendingBindings return false.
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
