/*
 * Binds a CoordinatorLayout holding a toolbar that includes a toolbar_textview_title layout, and
 * passes the toolbar and root to ToolbarCoordinatorBinding4. Views are found only through the
 * include table, because no plain id table is used. The nested title binding is attached as a
 * child. Invalidation, pending checks, lifecycle owner and binding passes are each forwarded to it
 * after this binding's own flag is handled.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class ToolbarIncludeBinding extends ToolbarCoordinatorBinding4  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = new IncludedLayouts(3);
        // The toolbar in slot 1 holds the include, and the toolbar_textview_title binding goes
        // into slot 2. With the root in slot 0, that gives three slots.
        includedLayouts.setIncludes(1
            , new String[] {"toolbar_textview_title"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_textview_title});
        // No views are looked up by id, so only the root, the toolbar and the include are mapped.
        viewIds = null;
    }
    @NonNull
    private final ToolbarTextviewTitleBinding mboundView2;

    public ToolbarIncludeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private ToolbarIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Toolbar) bindings[1]
            , (CoordinatorLayout) bindings[0]
        );
        // The child binding was built while mapping the tree, and this keeps it for forwarding.
        this.mboundView2 = (ToolbarTextviewTitleBinding) bindings[2];
        // Makes this binding the child's container, so the child's rebind requests run through
        // this binding.
        setContainedBinding(this.mboundView2);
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
        // Also invalidates the title binding, so a refresh reaches the included layout.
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
        // The child's pending work makes this binding pending, even when its own flag is zero.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle owner as this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // After clearing its own flag, runs any pending bindings in the included title layout.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
