/*
 * Binds a search screen and passes its app bar, toolbar, search view, bottom sheet, selected-test
 * list, container and loader to ActivitySearchBinding. The toolbar holds an included
 * toolbar_textview_final layout. The public constructor maps the tree into nine slots; the include
 * declared on slot 2 fills slot 5 with a ToolbarTextviewFinalBinding, kept here as
 * includedToolbar. Invalidation, binding, pending checks and lifecycle changes are forwarded to
 * that include, while this binding's own state is one dirty flag with no variables or observed
 * fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class TestSearchBinding extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ToolbarTextviewFinalBinding includedToolbar;
    private long dirtyFlags = -1L;

static {
        sIncludes = new IncludedLayouts(9);
        // Slot 2 is the toolbar view; its child include is bound into slot 5, which is why slot 5
        // is absent from sViewsWithIds.
        sIncludes.setIncludes(2, 
            new String[] {"toolbar_textview_final"},
            new int[] {5},
            new int[] {R.layout.toolbar_textview_final});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.selected_tests_bottom_sheet, 4);
        sViewsWithIds.put(R.id.selected_test_recycler, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.loader, 8);
    }
    
    public TestSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Binds the include in the same pass so its views are refreshed together with this
        // binding.
        executeBindingsOn(includedToolbar);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the toolbar include makes the whole screen report pending work.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Invalidating the include too makes the next pass rebind the include's views as well.
        includedToolbar.invalidateAll();
        requestRebind();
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
includedToolbar.setLifecycleOwner(lifecycleOwner);
    }
    private TestSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.appBar.setTag(null);
        this.includedToolbar = (com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding) bindings[5];
        // Registers the include as a child before invalidateAll, which relies on includedToolbar
        // being set.
        setContainedBinding(this.includedToolbar);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
