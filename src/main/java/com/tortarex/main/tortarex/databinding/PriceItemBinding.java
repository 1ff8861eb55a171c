/*
 * Binds a RelativeLayout row with a label, an info image and a price text found by ID, handing
 * them and the root to RelativeTextImageBinding. No variables are bound, so dirtyFlags is the only
 * state. invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether
 * that has happened yet.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class PriceItemBinding extends RelativeTextImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // label, info and price take slots 1 to 3; slot 0 is the root RelativeLayout.
        viewsWithIds.put(R.id.label, 1);
        viewsWithIds.put(R.id.info, 2);
        viewsWithIds.put(R.id.price, 3);
    }

    private long dirtyFlags = -1L;

    public PriceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5,
                        includes, viewsWithIds));
    }

    private PriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views reach the superclass in its own order: the info image, the label, the price,
        // the root, then slot 4.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0], (android.widget.ImageView) bindings[4]);
        // Clears the layout's binding tag on tilIpd before setRootTag ties the binding to the
        // root.
        this.tilIpd.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as handled, and nothing is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field can mark this binding dirty, so this returns false.
        return false;
    }

}
