/*
 * Backs a package list item with no variables, extending PreviousViewRowBinding. The constructor
 * resolves 8 views from the root, passes all of them to the superclass with the MaterialCardView
 * root in slot 0, and calls invalidateAll to schedule one pass. That pass, executeBindings, just
 * clears dirtyFlags, so this class moves no data into the views.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class PackageListItemBindingImpl extends PreviousViewRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 7 come from these ids, the same map as PackageCardBindingImpl's; here the
        // array has 8 slots, so the only other slot is the card at 0.
        sViewsWithIds.put(R.id.p_image, 1);
        sViewsWithIds.put(R.id.inner_title, 2);
        sViewsWithIds.put(R.id.inner_sub_title, 3);
        sViewsWithIds.put(R.id.price_layout, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.mrp, 6);
        sViewsWithIds.put(R.id.book_now, 7);
    }

    private long dirtyFlags = -1;

    public PackageListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns 8 slots, one for the root and one for each id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PackageListItemBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7], (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]
            , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[6], (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[4]
            );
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
        // Any variable id is reported as accepted without storing anything.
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
        // Only the flag is reset; there is nothing to bind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
