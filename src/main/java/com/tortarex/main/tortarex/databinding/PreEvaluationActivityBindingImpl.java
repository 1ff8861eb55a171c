/*
 * Binds a coordinator-layout screen with a toolbar, a title text, a button and a linear layout
 * that includes content_pre_evaluation_questions. It declares no variables of its own; its job is
 * to keep the included binding in step by passing invalidation, pending checks, the lifecycle
 * owner and each binding pass down to it. A single dirty bit marks that a pass is due.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

public class PreEvaluationActivityBindingImpl extends ActivityPreEvaluationQuestionsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 the linear layout that holds the include, 2 the included binding, 3
        // toolbar, 4 title text, 5 button.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"content_pre_evaluation_questions"},
            new int[] {2},
            new int[] {com.tortarex.main.tortarex.R.layout.content_pre_evaluation_questions});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.toolbar, 3);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.txv_title, 4);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.fab, 5);
    }
    private final android.widget.LinearLayout mboundView1;
    private final com.tortarex.main.tortarex.databinding.FragmentContainerBinding2 mboundView2;

    public PreEvaluationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PreEvaluationActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never receives a change and its empty
        // switch falls through to false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag mapBindings used to find this view; the root's tag is then reused by
        // setRootTag to store this binding.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.tortarex.main.tortarex.databinding.FragmentContainerBinding2) bindings[2];
        setContainedBinding(this.mboundView2);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding keeps its own flags, so it has to be invalidated explicitly for its
        // views to refresh.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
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
        mboundView2.setLifecycleOwner(lifecycleOwner);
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
            // There are no variables to push, so the pass only clears the bit and then runs the
            // included binding's pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView2);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
