/*
 * Binds the backend-driven layout by finding its RecyclerView, loader ProgressBar and error
 * TextView once and passing them to BackendPromotionalFragmentBinding. The binding has no
 * variables and no observed fields, so its dirty flag only records that a rebind is pending. The
 * constructor calls invalidateAll, which sets the flag and schedules a pass. executeBindings then
 * clears the flag without touching any view, and hasPendingBindings reports true until that pass
 * has run.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class BackendDrivenLayoutBinding extends BackendPromotionalFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 of the bindings array is the root, so the views found by ID take slots 1 to 3.
        sViewsWithIds.put(R.id.backendDrivenRecyclerView, 1);
        sViewsWithIds.put(R.id.loader, 2);
        sViewsWithIds.put(R.id.error, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public BackendDrivenLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for 4 slots (the root plus the three IDs) and returns the views
        // as an Object array in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BackendDrivenLayoutBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // The 0 is the count of observed local fields. The arguments follow the parent
        // constructor's order, not slot order, and each cast must match the widget type in the
        // layout.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the layout gave the root so it could be found; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used here. Replacing the all-ones starting value with it
            // marks a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to write into views, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
