/*
 * Binds a test-search screen that declares no variables of its own and embeds a toolbar layout
 * with its own binding. Construction maps nine slots, stores the included toolbar binding from
 * slot 5, clears the tags on the app bar, toolbar and root, and invalidates both bindings.
 * Execute, pending check, invalidate and lifecycle owner are each passed on to the toolbar binding
 * so the two stay in step.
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

public class SearchTestsBinding extends SearchTestsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // Slot 2, the toolbar, hosts the included toolbar text layout whose binding lands in slot
        // 5; the 9 matches the slot count given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(2,
                new String[]{"toolbar_textview_final"},
                new int[]{5},
                new int[]{R.layout.toolbar_textview_final});
        viewIdMap = new SparseIntArray();
        // Each id is located under the root and stored at its listed slot.
        viewIdMap.put(R.id.search_view, 3);
        viewIdMap.put(R.id.selected_tests_bottom_sheet, 4);
        viewIdMap.put(R.id.selected_test_recycler, 6);
        viewIdMap.put(R.id.container, 7);
        viewIdMap.put(R.id.loader, 8);
    }

    /**
     * Child binding for the included toolbar title; it is executed and invalidated along with this
     * one.
     */
    private final ToolbarTextviewFinalBinding toolbarTextBinding;
    /**
     * Starts at -1 so a pending pass is reported before the constructor's invalidateAll sets it to
     * 1.
     */
    private long bindingFlags = -1L;

    public SearchTestsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            bindingFlags = 0L;
        }
        // With no expressions of its own, a pass only clears the flag and then executes the child,
        // which may still hold pending changes.
        ViewDataBinding.executeBindingsOn(this.toolbarTextBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.bindingFlags != 0L) {
                return true;
            }
        }
        // Reports pending work when the child has any, because this binding's pass is what runs
        // it.
        if (this.toolbarTextBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.bindingFlags = 1L;
        }
        // The child is invalidated too so both bindings redo all their work on the next pass.
        this.toolbarTextBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner as this one.
        this.toolbarTextBinding.setLifecycleOwner(lifecycleOwner);
    }

    private SearchTestsBinding(DataBindingComponent bindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        super(bindingComponent, rootView, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.FrameLayout) bindings[7],
                (android.widget.ProgressBar) bindings[8],
                (android.view.View) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[6],
                (android.view.View) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[2],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]);
        this.appBar.setTag(null);
        // Slot 5 holds a binding object rather than a view because it was declared as an include
        // above.
        this.toolbarTextBinding = (ToolbarTextviewFinalBinding) bindings[5];
        // Registering the child ties it to this binding's lifecycle and rebinding.
        setContainedBinding(this.toolbarTextBinding);
        this.toolbar.setTag(null);
        this.coordinator.setTag(null);
        setRootTag(rootView);
        // Last, so the first scheduled pass sees every field assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        return true;
    }
}
