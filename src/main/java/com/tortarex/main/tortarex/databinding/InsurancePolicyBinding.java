/*
 * Binds an insurance-policy section: a ConstraintLayout root with a header, a title, a view-more
 * text and a RecyclerView of policies. The public constructor maps the view tree into a five-slot
 * array using the static id table. The private constructor casts each slot and passes the views to
 * InsurancePolicyBaseBinding, then marks the binding dirty. executeBindings only clears that flag,
 * since no data is bound here.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class InsurancePolicyBinding extends InsurancePolicyBaseBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slot 0 is the root and these four ids take slots 1 to 4, giving the array size of 5 used
        // in the constructor.
        viewIds.put(R.id.header, 1);
        viewIds.put(R.id.title, 2);
        viewIds.put(R.id.view_more, 3);
        viewIds.put(R.id.insurancePolicyRecyclerView, 4);
    }

    public InsurancePolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private InsurancePolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the views in its own order, not slot order. For example, bindings[1],
        // the header, comes first, and bindings[0], the root, is third.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // rootLayout comes from the base class. Its marker tag is cleared before this binding is
        // stored on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit so the next binding pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a pass is still owed. That is true right after construction,
            // because invalidateAll runs there.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
