/*
 * Binds a food search screen whose only bound content is an included error layout (headerBinding).
 * It observes that included binding and passes on invalidation, execution, the pending check and
 * the lifecycle owner to it. The 13-slot array from mapBindings supplies the search field, chips,
 * list, loader and container views to the superclass. dirtyFlags is guarded by the instance lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

public class FoodSearchBindingImpl extends CalorieCounterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes;

    static {
        // The include inside the view at slot 1 (the container LinearLayout) is
        // common_error_layout, bound into slot 2. Slot 2 reaches the superclass as headerBinding.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(1
                , new String[]{"common_error_layout"}
                , new int[]{2}
                , new int[]{R.layout.common_error_layout});

        // Slots 3–12 come from these ids. For example, cal_recycler_view is slot 11 and is passed
        // first to the superclass as the RecyclerView.
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.edt_name_layout, 3);
        viewIdIndexes.put(R.id.edt_search_food, 4);
        viewIdIndexes.put(R.id.chip_1, 5);
        viewIdIndexes.put(R.id.chip_2, 6);
        viewIdIndexes.put(R.id.chip_3, 7);
        viewIdIndexes.put(R.id.chip_4, 8);
        viewIdIndexes.put(R.id.recent_food, 9);
        viewIdIndexes.put(R.id.nestedScrollView, 10);
        viewIdIndexes.put(R.id.cal_recycler_view, 11);
        viewIdIndexes.put(R.id.loader, 12);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public FoodSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdIndexes));
    }

    private FoodSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included binding is local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (com.google.android.material.chip.Chip) bindings[5]
                , (com.google.android.material.chip.Chip) bindings[6]
                , (com.google.android.material.chip.Chip) bindings[7]
                , (com.google.android.material.chip.Chip) bindings[8]
                , (com.tortarex.main.tortarex.databinding.SingleTextBinding7) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ProgressBar) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (android.widget.TextView) bindings[9]
        );
        // initialize components
        setContainedBinding(this.headerBinding);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the first invalidation and schedules the first pass once all fields, including the
        // included binding, are set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // This layout has no expressions of its own, so a pass only clears the flags and runs any
        // pending work in the included binding.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included layout has unapplied changes, even if
        // this binding's flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included layout's observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. The included binding is invalidated as well so
            // that its views refresh in the same rebind.
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included error layout. Any other local field id returns
                // false and causes no rebind.
                return onErrorLayoutChange((com.tortarex.main.tortarex.databinding.SingleTextBinding7) object, fieldId);
        }
        return false;
    }

    private boolean onErrorLayoutChange(com.tortarex.main.tortarex.databinding.SingleTextBinding7 ErrorLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the catch-all property id. It sets bit 0x1 and returns true to request
            // a rebind, while other property changes of the include are ignored here.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
