/*
 * Wraps a titled section whose ConstraintLayout root holds a title text and an inner recycler
 * view, with no bound variables. mapBindings puts the root in slot 0 and the two ids in slots 1
 * and 2. The private constructor passes the root on as the container field, so the caller fills
 * the title and the list through public fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class TitleRecyclerBinding extends LastVisitedFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.innerRecycler, 2);
    }

    /**
     * -1 marks the binding pending until invalidateAll in the constructor sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public TitleRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: container root, title and inner list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        // Any id is reported as set, though there is nothing to store.
        return variableSet;
    }

    private TitleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass: list from slot 2, root as container from slot 0,
        // title from slot 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // container is the root view here, so this clears the root's tag before setRootTag links
        // it to this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are tracked.
        return false;
    }

}
