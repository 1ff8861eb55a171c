/*
 * Binds a scan-package screen whose header is an included error layout, which the parent holds as
 * headerView. The binding has no variables of its own. Its work is keeping headerView in step by
 * passing invalidation, pending checks, binding passes and the lifecycle owner on to it. It also
 * observes headerView as local field 0, so a change notification with field id 0 sets dirty bit
 * 0x1 and makes this binding pending.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class ScanPackageBinding extends FragmantSuggestionScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits inside the view at slot 1 (the content layout), and mapBindings puts
        // its binding for layout common_error_layout at slot 2 of the eight slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"common_error_layout"},
                new int[]{2},
                new int[]{R.layout.common_error_layout});
        sViewsWithIds = new SparseIntArray();
        // Maps layout ids to slots 3 to 7.
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.catName, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.scanPackageRecyclerView, 6);
        sViewsWithIds.put(R.id.proceedBtn, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public ScanPackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScanPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, which is handled as case 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (ImageButton) bindings[3]
                , (SingleTextBinding7) bindings[2]
                , (LinearLayout) bindings[1]
                , (MaterialButton) bindings[7]
                , (RecyclerView) bindings[6]
                , (NestedScrollView) bindings[5]
        );
        // headerView comes from slot 2 and is registered here as a child binding.
        setContainedBinding(this.headerView);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so this pass only clears the flags and then updates the
            // header.
            mDirtyFlags = 0;
        }
        // Runs the header binding's pending work inside this pass.
        executeBindingsOn(headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either its own flags or the header binding still has
        // work to do.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit; 0x1 is set only when the header reports a change.
            mDirtyFlags = 0x2L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding; any other field is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeErrorLayout((SingleTextBinding7) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorLayout(SingleTextBinding7 ErrorLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks this binding dirty and returns true, which lets the library
            // schedule a rebind; other ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
