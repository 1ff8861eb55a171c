/*
 * Binds a search screen: a coordinator root with an app bar, a toolbar that includes
 * toolbar_textview_new, a search card with an edit text and a close icon, a nested scroll view and
 * a fragment container. It holds no variables; its methods keep the included title binding in step
 * by passing invalidation, pending checks, the lifecycle owner and each binding pass down to it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

public class SearchActivityBindingImpl extends ActivityFreeTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 1, the toolbar, and its binding goes to slot 2; the
        // remaining ids take slots 3 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_textview_new"},
            new int[] {2},
            new int[] {com.tortarex.main.tortarex.R.layout.toolbar_textview_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.appBar, 3);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.search_layout, 4);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.searchView, 5);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.close_search, 6);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.nestedScrollView, 7);
        sViewsWithIds.put(com.tortarex.main.tortarex.R.id.container, 8);
    }
    private final com.tortarex.main.tortarex.databinding.TitleTextBinding2 mboundView1;

    public SearchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers fix the argument order: app bar 3, close icon 6, container 8, root 0,
        // scroll view 7, search card 4, search field 5, toolbar 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1], (android.widget.EditText) bindings[9]);
        this.coordinatorLayout.setTag(null);
        // The included binding sits in slot 2, apart from the superclass views, so it is kept here
        // and linked with setContainedBinding.
        this.mboundView1 = (com.tortarex.main.tortarex.databinding.TitleTextBinding2) bindings[2];
        setContainedBinding(this.mboundView1);
        // The root and the toolbar both carry mapping tags, so both are cleared before setRootTag
        // puts this binding on the root.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes its views refresh on the next pass, since its flags
        // are kept separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Runs the included binding's pass inside this one, so both refresh together.
        executeBindingsOn(mboundView1);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
