/*
 * Binds the Alzheimer screening layout's views to fields of its parent binding class, and holds no
 * variables or expressions to evaluate. The constructor maps six views, passes them to the parent
 * by slot, clears the root's tag and schedules a first rebind. executeBindings then only clears
 * the dirty flag, so hasPendingBindings turns false after that first pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class AlzheimerScreenerBinding extends ActivityScreeningAlzheimerBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only views with ids get entries here, numbered 1 to 5. Slot 0 is the coordinator root,
        // which is located by its layout tag instead.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txv_title, 2);
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.alzhemier_customer_container, 4);
        sViewsWithIds.put(R.id.start_screener_btn, 5);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public AlzheimerScreenerBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the size of the bindings array: one slot for each index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private AlzheimerScreenerBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the only view without an id entry, so it is the only one whose tag is cleared
        // after mapping.
        this.coordinator.setTag(null);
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as accepted, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
