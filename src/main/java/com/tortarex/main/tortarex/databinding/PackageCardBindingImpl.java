/*
 * Backs a package card layout with no variables, extending OrganPlanRowBinding. The constructor
 * resolves 10 views from the root, hands all of them to the superclass with the MaterialCardView
 * root in slot 0, and runs invalidateAll. executeBindings writes nothing to the views and only
 * clears dirtyFlags, so after the first pass hasPendingBindings stays false until invalidateAll is
 * called again.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class PackageCardBindingImpl extends OrganPlanRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids map to slots 1 to 7; slots 8 and 9 are read by index in the constructor but
        // are not listed here.
        sViewsWithIds.put(R.id.p_image, 1);
        sViewsWithIds.put(R.id.inner_title, 2);
        sViewsWithIds.put(R.id.inner_sub_title, 3);
        sViewsWithIds.put(R.id.price_layout, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.mrp, 6);
        sViewsWithIds.put(R.id.book_now, 7);
    }

    /**
     * Starts with every bit set until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public PackageCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns 10 slots for the constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PackageCardBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7], (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]
            , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[6], (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[4], (com.google.android.material.card.MaterialCardView) bindings[8], (com.google.android.material.button.MaterialButton) bindings[9]);
        // Only the root card's binding marker is cleared here.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted without storing anything, since no variables
        // exist.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag; there is no data to copy into the views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
