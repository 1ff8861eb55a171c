/*
 * Binds a screen whose CoordinatorLayout root holds a toolbar, a title text and a FrameLayout
 * container, and passes them to CareActivityBinding. The public constructor maps the view tree
 * into four slots using the static id table. The private constructor casts each slot in the order
 * the base expects, then marks the binding dirty. executeBindings only clears that flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class ToolbarContainerBinding extends CareActivityBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The root is in slot 0, and toolbar, title and container take slots 1 to 3, matching the
        // size of 4 given to mapBindings.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.txv_title, 2);
        viewIds.put(R.id.container, 3);
    }

    public ToolbarContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private ToolbarContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container from slot 3 comes first and the root from slot 0 third. The arguments
        // follow the base's parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[2]
        );
        // coordinatorLayout is the base's field holding the root. Its marker tag is cleared before
        // this binding is stored on the root.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit and then schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass consists of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
