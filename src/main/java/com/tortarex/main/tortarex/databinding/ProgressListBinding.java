/*
 * Wraps a titled list card with an error text and a progress bar, all inside a LinearLayout root,
 * and binds no variables. mapBindings places the root in slot 0 and the five ids in slots 1 to 5.
 * The private constructor hands those to the superclass in its own argument order, and the caller
 * changes every view through the public fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class ProgressListBinding extends MyopFragmentTestListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The five ids take slots 1 to 5, so mapBindings is asked for 6 slots with the root in
        // slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.error, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.cardLayout, 4);
        sViewsWithIds.put(R.id.list_test, 5);
    }

    /**
     * Starts at -1 so a pending binding is reported at once; the constructor then sets it to 0x1
     * through invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
                // Nothing to write; clearing the flag ends the pending state.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any id and stores nothing, since the layout has no variables.
        return variableSet;
    }

    private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to match the superclass constructor: card, error, list,
        // progress, title.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is kept only here; its tag is cleared before setRootTag links it to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are tracked.
        return false;
    }

}
