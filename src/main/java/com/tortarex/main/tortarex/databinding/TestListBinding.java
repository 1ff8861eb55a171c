/*
 * Binds a test list screen and passes the views to DietDiseaseListFragmentBinding: a card, a
 * RecyclerView, a loader and a LinearLayout container that includes common_error_layout. The
 * included SingleTextBinding7 is kept only in this class and registered with setContainedBinding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on it.
 * The binding has no variables or observed fields of its own, so its flag only marks that a rebind
 * is pending.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class TestListBinding extends DietDiseaseListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The container in slot 1 holds one include, common_error_layout, whose binding is placed
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"common_error_layout"}
                , new int[]{2}
                , new int[]{R.layout.common_error_layout});
        // Slots 3 to 5 are views found by ID; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_layout, 3);
        sViewsWithIds.put(R.id.list_test, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final SingleTextBinding7 errorLayoutBinding;

    public TestListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TestListBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The 0 means no observed fields. The arguments follow the parent constructor's order.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[3]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (ProgressBar) bindings[5]
        );
        // Clears the layout tag on the container as well as on the root.
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayoutBinding = (SingleTextBinding7) bindings[2];
        // Makes the include's rebind requests go through this binding.
        setContainedBinding(this.errorLayoutBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The error layout is invalidated together with this binding.
        errorLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the error layout also counts as pending here.
        if (errorLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so the id is ignored and true is returned.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The error layout uses the same lifecycle owner as this binding.
        errorLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are declared, so nothing is ever reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding writes no views itself; the pass only runs the error layout's pending
        // bindings.
        executeBindingsOn(errorLayoutBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
