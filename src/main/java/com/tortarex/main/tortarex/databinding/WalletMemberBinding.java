/*
 * Binds the wallet member card layout, which has no variables. mapBindings collects seven views
 * and the private constructor passes all of them to the base class. executeBindings only clears
 * the dirty flags, so the views show whatever the layout or app code puts in them.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class WalletMemberBinding extends BaseWalletMemberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 1 to 6. Slot 0 is the MaterialCardView root, and it is the only view
        // whose tag is reset below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView34, 1);
        sViewsWithIds.put(R.id.c_name, 2);
        sViewsWithIds.put(R.id.c_relation, 3);
        sViewsWithIds.put(R.id.c_wallet_amount, 4);
        sViewsWithIds.put(R.id.txt, 5);
        sViewsWithIds.put(R.id.imageView35, 6);
    }

    private long mDirtyFlags = -1L;

    public WalletMemberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WalletMemberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order starts with slots 2, 3 and 4 and puts the root, slot 0, fourth, so
        // editing an index binds a different view to that field.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.memberCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks a pending pass; hasPendingBindings returns true until executeBindings sets
            // the flags to zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
