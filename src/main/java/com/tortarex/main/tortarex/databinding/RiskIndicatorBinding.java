/*
 * Holds the views of a card showing a risk image, a text and a dot image, with nothing bound to
 * data. The MaterialCardView is itself the root in slot 0 and is reached through the inherited
 * card field, so this class keeps no root field of its own. executeBindings only clears the dirty
 * flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class RiskIndicatorBinding extends CardImagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from these ids and slot 0 is the root card, which gives four slots in
        // total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_risk, 1);
        sViewsWithIds.put(R.id.txt_risk, 2);
        sViewsWithIds.put(R.id.img_dot, 3);
    }

    private long mDirtyFlags = -1L;

    public RiskIndicatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RiskIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (ImageView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[2]);
        // The root's binding tag is cleared through the superclass field, because the card was
        // passed up rather than kept here.
        this.card.setTag(null);
        setRootTag(root);
        // Sets value 1 and requests a rebind, which resets it without touching any view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
