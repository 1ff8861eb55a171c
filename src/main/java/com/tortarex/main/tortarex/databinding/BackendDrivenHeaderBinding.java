/*
 * Binds a collapsing-header screen whose layout declares no variables, so the binding only locates
 * views and tracks a single dirty flag. The public constructor maps the root's eight view slots
 * into an array, and the private one casts each slot into the parent's typed fields, clears the
 * root's tag and requests a first rebind. A binding pass only clears the flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class BackendDrivenHeaderBinding extends ActivityBackendPromotionalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root
        // coordinator, which is why the ids start at 1 and the count passed below is 8.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.appBar, 1);
        viewIdMap.put(R.id.collapsivetoolbar, 2);
        viewIdMap.put(R.id.headerImage, 3);
        viewIdMap.put(R.id.toolbar, 4);
        viewIdMap.put(R.id.txv_title, 5);
        viewIdMap.put(R.id.nav_host_backend_driven, 6);
        viewIdMap.put(R.id.cta_btn, 7);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true from construction; the
     * constructor's invalidateAll then narrows it to 1.
     */
    private long bindingFlags = -1L;

    public BackendDrivenHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag under the same lock
        // the other methods use.
        synchronized (this) {
            bindingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return bindingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            bindingFlags = 1L;
        }
        // The flag is set before requestRebind so the scheduled pass sees pending work.
        requestRebind();
    }

    /**
     * Casts each mapped slot into the parent's typed fields; the indices must match viewIdMap,
     * with slot 0 the root.
     */
    private BackendDrivenHeaderBinding(DataBindingComponent bindingComponent, @NonNull View rootView, @NonNull Object[] bindings) {
        super(bindingComponent, rootView, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2],
                (com.google.android.material.button.MaterialButton) bindings[7],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (android.widget.ImageView) bindings[3],
                (androidx.fragment.app.FragmentContainerView) bindings[6],
                (androidx.appcompat.widget.Toolbar) bindings[4],
                (android.widget.TextView) bindings[5]);
        // Clears the tag mapBindings matched on, so the root no longer carries binding markup.
        this.coordinator.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * With a local field count of 0 nothing is observed, so no field change ever requests a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int index, Object value) {
        return true;
    }
}
