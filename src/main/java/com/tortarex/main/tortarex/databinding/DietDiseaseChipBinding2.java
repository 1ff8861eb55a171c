/*
 * Fills a single chip with a disease name. bind stores the disease, marks bit 0 dirty and asks for
 * a rebind. The library later calls executeBindings, which takes and clears the dirty bits under
 * the lock and writes the name into the chip. invalidateAll, run from the constructor, sets bit 1,
 * so the first pass writes the chip even before a disease is bound.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.Chip;
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster;

public class DietDiseaseChipBinding2 extends DietDiseaseChipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0 means the disease changed and bit 1 means everything must be redrawn; it starts at -1
     * so every bit counts as dirty until the constructor resets it.
     */
    private long mDirtyFlags = -1;

    public DietDiseaseChipBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void bind(DietDataMaster.Diseases mDisease) {
        this.mDisease = mDisease;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 4 is the same id setVariable accepts for the disease.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DietDataMaster.Diseases mDisease = this.mDisease;
        String androidString2 = null;

        // Example: after bind alone, flags is 0x1 & 0x3 = 1, so the text is written; with a null
        // disease the chip text is set to null.
        long flags = dirtyFlags & 0x3L;

        if (flags != 0) {

            if (mDisease != null) {
                androidString2 = mDisease.getName();
            }
        }
        
        if (flags != 0) {
            TextViewBindingAdapter.setText(this.chip, androidString2);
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
            // Replaces rather than ORs the flags, so any pending bit 0 is folded into this full
            // redraw.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (4 == variableId) {
            bind((DietDataMaster.Diseases) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private DietDiseaseChipBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the chip itself, the layout's root.
        super(bindingComponent, root, 0
            , (Chip) bindings[0]
            );
        this.chip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the superclass got a local field count of 0.
        return false;
    }

}
