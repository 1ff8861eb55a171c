/*
 * Binds a confirmation panel: a LinearLayout root (leftLayout) with a detail LinearLayout, a
 * title, a save text, a message text and the bv_confirm MaterialButton, all found in a six-slot
 * mapBindings pass. The private constructor casts each slot and passes it to the base class.
 * Rebinding writes nothing and only resets the dirty flag that invalidateAll sets.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class SaveMessageBinding extends ConfirmBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_layout, 1);
        // Slots 2, 3 and 4 are all TextViews. Swapping title, save_txt or message here would still
        // cast but wire the wrong text.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.save_txt, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.bv_confirm, 5);
    }

    public SaveMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SaveMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order is the base class's: slot 5 (the button) first, then the root, detail
        // layout, message, save text and title.
        super(bindingComponent, root, 0, (MaterialButton) bindings[5], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // leftLayout is the root in slot 0. Its layout tag is removed before setRootTag attaches
        // this binding.
        this.leftLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Defers the pass, which only clears the flag, instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
