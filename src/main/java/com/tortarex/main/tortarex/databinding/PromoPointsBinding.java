/*
 * Binds a promo points layout: a root FrameLayout holding a chip group, a dashed line, a points
 * total, a RecyclerView, an error text and a progress bar. It binds no variables, includes no
 * layouts and observes no fields. Its only state is a single dirty bit, which invalidateAll sets
 * and executeBindings clears without setting any view property.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.tortarex.main.tortarex.R;

public class PromoPointsBinding extends FragmentFlyerCashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the root at slot 0, which gives the array size of 7 used by
        // mapBindings.
        sViewsWithIds.put(R.id.airlineChipGroup, 1);
        sViewsWithIds.put(R.id.dashed_line, 2);
        sViewsWithIds.put(R.id.total_points, 3);
        sViewsWithIds.put(R.id.promo_recyclerview, 4);
        sViewsWithIds.put(R.id.error_txt, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    public PromoPointsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PromoPointsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from their slots; for example, the
        // error text is slot 5 and the total is slot 3, so each cast must match its slot.
        super(bindingComponent, root, 0, (ChipGroup) bindings[1], (View) bindings[2], (TextView) bindings[5], (ProgressBar) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[3]);
        // All bits are set until invalidateAll below narrows them to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts and ignores every variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can queue a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            // Pending only between invalidateAll and the next executeBindings.
            return false;
        }
    }
}
