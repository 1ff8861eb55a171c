/*
 * Collects eleven views of one row by id and passes them to StrikePriceItemBinding. No data flows
 * through it: executeBindings only clears the dirty flags. The row's texts, image and card must
 * therefore be set through the inherited view fields by the code that holds the binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

/**
 * Binding of layout myop_add_test_list_item (a test row of the make-your-own-package search). It has
 * no variables to bind.
 */
public class StrikePriceItemBindingImpl extends StrikePriceItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Slots 1 to 11 are the array indexes the constructor casts. Slot 0 is the root, which is why
     * the length passed to mapBindings is 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.price_text, 3);
        sViewsWithIds.put(R.id.original_price_text, 4);
        sViewsWithIds.put(R.id.discount_text, 5);
        sViewsWithIds.put(R.id.price_layout, 6);
        sViewsWithIds.put(R.id.details_layout, 7);
        sViewsWithIds.put(R.id.strike_price_text, 8);
        sViewsWithIds.put(R.id.offer_text, 9);
        sViewsWithIds.put(R.id.icon_image, 10);
        sViewsWithIds.put(R.id.divider_view, 11);
    }

    public StrikePriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }
    private StrikePriceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view, whose own tag was cleared just before.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass, which does nothing more than clear
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x1 is the only bit listed in the flag mapping at the
                // end of the class.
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the parent is 0, so nothing is observed and no field
        // change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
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
