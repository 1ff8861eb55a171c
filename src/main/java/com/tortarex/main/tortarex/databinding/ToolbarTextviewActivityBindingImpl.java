/*
 * Binds a coordinator root holding a toolbar, which includes toolbar_textview_final, and a frame
 * container. It has no variables; invalidation, pending checks, the lifecycle owner and binding
 * passes are forwarded to the included binding, and one dirty bit tracks whether this binding owes
 * a pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

public class ToolbarTextviewActivityBindingImpl extends ToolbarFrameBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 the toolbar holding the include, 2 the included binding, 3
        // container.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_textview_final"},
            new int[] {2},
            new int[] {com.tortarex.main.tortarex.R.layout.toolbar_textview_final});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.container, 3);
    }
    private final com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding mboundView1;

    public ToolbarTextviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolbarTextviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so no change ever reaches onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mboundView1 = (com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        // Toolbar and root were found through mapping tags; clearing them frees the tags, and
        // setRootTag then stores this binding on the root.
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bit first, then the child's, so a pending pass in either one
            // makes the whole screen report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same owner, so any LiveData it observes follows this
        // lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pass synchronously, within this one.
        executeBindingsOn(mboundView1);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
