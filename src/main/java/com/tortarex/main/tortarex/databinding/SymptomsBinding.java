/*
 * Binds the symptom search screen, which has no variables but nests an included error layout whose
 * binding is kept in step with this one. That child binding is held in includedState, and the
 * constructor links it to this binding. invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each pass the same call on to the child. A change reported by the child marks
 * this binding dirty.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class SymptomsBinding extends SearchSymptomsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots in all. The error_layout_new layout is included inside the view in slot 1, and
        // its binding fills slot 2, which the constructor passes on as the TextImageBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[]{"error_layout_new"},
                new int[]{2},
                new int[]{R.layout.error_layout_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.symptomsRecyclerView, 4);
        sViewsWithIds.put(R.id.loader, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SymptomsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SymptomsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The included binding is that field, and
        // onFieldChange reports it as local field 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (com.tortarex.main.tortarex.databinding.TextImageBinding) bindings[2]
                , (android.widget.ProgressBar) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.container.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.includedState);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The child is bound after this binding's flags are cleared, so its pending changes go out
        // in the same pass.
        ViewDataBinding.executeBindingsOn(includedState);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full refresh reaches the error layout.
        includedState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here.
        if (includedState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        includedState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onErrorLayoutChanged((com.tortarex.main.tortarex.databinding.TextImageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onErrorLayoutChanged(com.tortarex.main.tortarex.databinding.TextImageBinding ErrorLayout, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
