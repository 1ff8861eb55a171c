/*
 * Binds an address screen whose toolbar hosts an included toolbar layout. The public constructor
 * runs ViewDataBinding.mapBindings over the root to gather six objects into an array, using the
 * included-layout and id tables built in the static block. The private constructor then casts
 * those entries for the AddressListBinding constructor and keeps the included toolbar binding as a
 * child. One dirty-flag word tracks pending work: invalidateAll sets it, executeBindings clears it
 * and then runs the child, and hasPendingBindings checks both.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class AddAddressBinding extends AddressListBinding {
    /**
     * The size of six must match the count given to mapBindings. Slots 0 and 1 hold the root
     * coordinator and the toolbar, slot 2 holds the included toolbar binding, and slots 3 to 5
     * hold the views listed in viewIds.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    private final ToolbarTextviewFinalBinding addressToolbarBinding;

    static {
        // The toolbar at index 1 hosts an included layout bound at index 2
        includedLayouts.setIncludes(1, new String[]{"toolbar_textview_final"}, new int[]{2},
                new int[]{R.layout.toolbar_textview_final});
        // Maps layout ids to array slots, so mapBindings places container at 3, loader at 4 and
        // ll_add_address at 5. The private constructor casts each slot to its view type, so these
        // indices and those casts must change together.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.container, 3);
        viewIds.put(R.id.loader, 4);
        viewIds.put(R.id.ll_add_address, 5);
    }

    public AddAddressBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, AddAddressBinding.includedLayouts, AddAddressBinding.viewIds));
    }
    
    private AddAddressBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (FrameLayout)array[3], (MaterialButton)array[5], (ProgressBar)array[4], (Toolbar)array[1], (CoordinatorLayout)array[0]);
        // Starts with every bit set, so the binding counts as dirty until invalidateAll narrows
        // the flag to 1.
        this.dirtyFlags = -1L;
        this.addressToolbarBinding = (ToolbarTextviewFinalBinding)array[2];
        // Registers the included toolbar binding as a child of this binding.
        this.setContainedBinding(this.addressToolbarBinding);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock so that a concurrent invalidateAll cannot be lost
        // halfway. The child's bindings then run outside the lock.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.addressToolbarBinding);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending work here, even when this
        // binding's own flag is clear.
        if (this.addressToolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The child is invalidated as well so it rebinds in the same pass, and requestRebind then
        // schedules executeBindings.
        this.addressToolbarBinding.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * The binding observes no fields, since its local field count is 0. No field change can
     * therefore ask for a rebind.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.addressToolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        return true;
    }
}
