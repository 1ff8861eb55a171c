/*
 * Binds a layout whose root is a CoordinatorLayout holding one FragmentContainerView, and hands
 * that container to the VideoPlayerActivityBinding base. The public constructor maps the view tree
 * into a two-slot array, and the private constructor casts the slots to their view types.
 * invalidateAll then marks the binding dirty and requestRebind schedules executeBindings.
 * executeBindings only clears the flag, because this layout binds no data.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.tortarex.main.tortarex.R;

public class FragmentContainerBinding4 extends VideoPlayerActivityBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // The root occupies slot 0 and R.id.container lands in slot 1. That is why mapBindings is
        // given a size of 2.
        viewIds.put(R.id.container, 1);
    }
    @NonNull
    private final CoordinatorLayout containerLayout;

    public FragmentContainerBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }
    private FragmentContainerBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[1]
        );
        this.containerLayout = (CoordinatorLayout) bindings[0];
        // Clears the marker tag the lookup used on the root. setRootTag then records this binding
        // on the root view so it can be found from the view again.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty state this binding tracks. requestRebind then schedules
                // executeBindings, which resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has run, because the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing, so any variable the caller sets is
        // reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the local field count passed up is 0), so no change ever
        // requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
