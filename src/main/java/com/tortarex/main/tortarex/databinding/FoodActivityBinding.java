/*
 * Binds the food and activity screen: two heading TextViews and two RecyclerViews inside a
 * NestedScrollView that is also the root, all handed to LifeStyleFragmentBinding. There are no
 * variables and no observed fields, so the dirty flag only tracks that a rebind is pending. The
 * constructor invalidates, and executeBindings clears the flag without touching any view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class FoodActivityBinding extends LifeStyleFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root scroll view, so the four IDs take slots 1 to 4.
        sViewsWithIds.put(R.id.food_name, 1);
        sViewsWithIds.put(R.id.health_recyclerview_food, 2);
        sViewsWithIds.put(R.id.actvity_name, 3);
        sViewsWithIds.put(R.id.health_recyclerview_activities, 4);
    }

    public FoodActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FoodActivityBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The arguments follow the parent constructor's order. bindings[0] is the root, passed on
        // as scrollView.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[2]
        );
        // The root is also the scrollView field, so this one call clears the root's tag before
        // setRootTag.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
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
        boolean variableSet = true;
        // No variables are declared, so every id is reported as set and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // There are no observed fields, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to write into views, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
