/*
 * Maps a screen layout into the fields of ActivityCategoryBinding and manages two included
 * bindings, one for the toolbar and one for search location. It has no variables of its own, so
 * its dirty flag only tracks whether a binding pass is due. invalidateAll marks it dirty and
 * requests a rebind, and executeBindings clears the flag and runs both included bindings.
 * Lifecycle owners are passed down to both included bindings.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.tortarex.main.tortarex.R;

public class SelectedTestsBinding3 extends ActivityCategoryBinding  {

    /**
     * Describes which binding slots hold included layouts, keyed by the slot of the view that
     * contains them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to their slots in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // variables
    private long mDirtyFlags = -1L;

    @NonNull
    private final IconRowBinding searchLocationBinding;

    @NonNull
    private final ToolbarTextviewFinalBinding toolbarBinding;

    static {
        // There are eight slots: 0 is the coordinator root, 1 the app bar, 2 the toolbar and 3 the
        // bottom sheet view. Slots 4 and 5 are the included bindings, 6 the scroll view and 7 the
        // container.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The search location layout sits inside the view at slot 1 and its binding goes to slot
        // 5. The next call puts the toolbar layout inside slot 2, with its binding in slot 4.
        sIncludes.setIncludes(1, new String[]{"search_location_layout"},
                        new int[] {5}, new int[] {R.layout.search_location_layout});
        sIncludes.setIncludes(2, new String[]{"toolbar_textview_final"},
                        new int[] {4}, new int[] {R.layout.toolbar_textview_final});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selected_tests_bottom_sheet, 3);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.container, 7);
    }

    public SelectedTestsBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent constructor expects. The local field count is 0
     * because nothing here is observed.
     */
    private SelectedTestsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FragmentContainerView) bindings[7]
            , (NestedScrollView) bindings[6]
            , (View) bindings[3]
            , (Toolbar) bindings[2]
            , (CoordinatorLayout) bindings[0]
            );
        // Clears the tags used to locate these views during mapping.
        this.appBar.setTag(null);
        this.searchLocationBinding = (com.tortarex.main.tortarex.databinding.IconRowBinding) bindings[5];
        // Registering each included binding lets the base class manage it together with this one.
        setContainedBinding(this.searchLocationBinding);
        this.toolbarBinding = (com.tortarex.main.tortarex.databinding.ToolbarTextviewFinalBinding) bindings[4];
        setContainedBinding(this.toolbarBinding);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so views are bound before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and any non-zero value reports pending
                // work.
                mDirtyFlags = 0x1L;
        }
        toolbarBinding.invalidateAll();
        searchLocationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for the whole screen.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (searchLocationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        searchLocationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(searchLocationBinding);
    }
}
