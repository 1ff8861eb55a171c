/*
 * Binds a layout whose root ConstraintLayout holds a topCons ConstraintLayout, a cross image, a
 * heading text and a RecyclerView. There are no variables, includes or observed fields.
 * executeBindings only clears the single dirty bit that invalidateAll sets, and it never changes a
 * view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class RiskAreaBinding extends ImageTitleListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0; these four ids take slots 1 to 4, so mapBindings is given 5.
        sViewsWithIds.put(R.id.topCons, 1);
        sViewsWithIds.put(R.id.cross, 2);
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.riskAreaRecyclerView, 4);
    }

    public RiskAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RiskAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from their slots: cross, heading,
        // list, then topCons.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4], (ConstraintLayout) bindings[1]);
        // Every bit is set until invalidateAll below narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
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
        // Queues a rebind; hasPendingBindings reports true until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
