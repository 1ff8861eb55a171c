/*
 * Binds the category list screen, which includes a toolbar layout inside its LinearLayout
 * container, and keeps that child binding in step with its own state. Construction maps 12 slots,
 * passes the views and the included TextImageBinding to CatViewAllFragmentBinding, registers the
 * child with setContainedBinding, then invalidates. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on toolbarInclude, so parent and child
 * rebind together. A change reported by the child as local field 0 sets bit 0x1, while
 * invalidateAll sets bit 0x2.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class CategoryListBinding2 extends CatViewAllFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 1 (the container) holds one included layout, error_layout_new, whose
        // binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
                , new String[]{"error_layout_new"}
                , new int[]{2}
                , new int[]{R.layout.error_layout_new});
        // Slots 3 to 7 are views found by ID. Slot 0 is the root, slot 1 the container and slot 2
        // the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
        sViewsWithIds.put(R.id.catItemRecyclerView, 5);
        sViewsWithIds.put(R.id.loader, 6);
        sViewsWithIds.put(R.id.titleGroup, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public CategoryListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indexes 0 to 11, the highest index the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The 1 declares one observed local field, the included binding, as id 0. onFieldChange
        // routes that id to onChildBindingChanged.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[5]
                , (LinearLayout) bindings[1]
                , (TextImageBinding) bindings[2]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (Group) bindings[7], (android.view.View) bindings[8], (android.view.View) bindings[9], (android.widget.ProgressBar) bindings[10], (com.tortarex.main.tortarex.databinding.SingleTextBinding7) bindings[11]);
        this.container.setTag(null);
        // Registers the include with this binding, so the rebinds it requests are run through this
        // one.
        setContainedBinding(this.toolbarInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. 0x1 is kept for change notices from the child.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both refresh on the same pass.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending for this binding.
        if (toolbarInclude.hasPendingBindings()) {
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
        // Gives the include the same lifecycle owner as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Child id 0 sets bit 0x1 and returns true to ask for a rebind. Any other id is ignored and
     * returns false.
     */
    private boolean onChildBindingChanged(TextImageBinding child, int childBindingId) {
        switch (childBindingId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only one declared, matching the count of 1 in the
                // constructor.
                return onChildBindingChanged(
                        (TextImageBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Own flags are cleared first. This binding writes no view values itself.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings in the included toolbar.
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
