/*
 * Binds the health insight screen, whose layout has no binding expressions and no includes. It
 * maps eight view slots by id, hands them to the superclass, and tracks only whether a rebind was
 * asked for. executeBindings just clears the dirty flags, so binding here does nothing beyond
 * resolving the view references.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityHealthInsightBindingImpl extends ActivityHealthInsightBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null.
        sIncludes = null;
        // Slots 1 to 7 are filled by id; slot 0 is the root coordinator layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.appBar, 1);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.collapse_toolbar_layout, 2);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.expandedImage, 3);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.taj_image, 4);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.health_city, 5);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.toolbar, 6);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.fragmentHealthInsightNavHost, 7);
    }

    public ActivityHealthInsightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityHealthInsightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit; called from the constructor, this replaces
                // the all-ones start value.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views; clearing the flags makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
