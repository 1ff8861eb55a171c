/*
 * Connects an inflated address-selection view tree to typed view fields held by the parent binding
 * class, with no data values bound. The static table gives each view id a slot in the array that
 * mapBindings fills from the root, and the private constructor hands those slots to the parent in
 * its parameter order. Construction ends by marking the binding dirty and requesting a rebind.
 * executeBindings then only clears the flag, so hasPendingBindings turns false once that pass has
 * run.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class AddressSelectBinding extends AbstractAddressSelectBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        // Each id's number is its index in the bindings array; index 0 is reserved for the root
        // view, so ids run from 1 upward.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.thickLine, 1);
        viewIdMap.put(R.id.close, 2);
        viewIdMap.put(R.id.addressLayout, 3);
        viewIdMap.put(R.id.addressTitle, 4);
        viewIdMap.put(R.id.select_address_layout, 5);
        viewIdMap.put(R.id.address, 6);
        viewIdMap.put(R.id.container, 7);
    }

    public AddressSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 gives slots 0 through 8; mapBindings walks the tree under root and places each
        // view it finds at the index the table assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private AddressSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (androidx.fragment.app.FragmentContainerView) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (android.view.View) bindings[1], (com.google.android.material.button.MaterialButton) bindings[8]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so any earlier bits are replaced by the single
            // full-refresh bit.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
