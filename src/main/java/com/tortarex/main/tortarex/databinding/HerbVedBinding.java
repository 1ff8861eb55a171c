/*
 * Holds the views of a list screen with a select-all checkbox and embeds a common error layout as
 * a nested binding. The class declares no variables or expressions of its own. Its work is keeping
 * the nested header binding in step: invalidation, pending checks, the lifecycle owner and
 * execution all pass through to it, and a change reported by that nested binding marks this one
 * dirty.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class HerbVedBinding extends HerbvedFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Bit 0 is set by a change in the nested error layout, and bit 1 by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HerbVedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots; the included common_error_layout lands in slot 2 as its own binding object.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private HerbVedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The 1 declares one observed local field, id 0, which is the nested header binding
        // handled in onFieldChange.
        super(bindingComponent, root, 1,
                (SingleTextBinding7) bindings[2],
                (ConstraintLayout) bindings[3],
                (LinearLayout) bindings[1],
                (TextView) bindings[4],
                (RecyclerView) bindings[6],
                (ProgressBar) bindings[7],
                (CheckBox) bindings[5],
                (Group) bindings[8]);

        // Makes the nested header binding send its rebind requests through this binding, so both
        // execute in one pass.
        setContainedBinding(this.header);
        this.container.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested layout counts as pending here, because executeBindings is
        // what runs it.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the nested layout too, so a full rebind reaches the views of the included
        // error layout.
        this.header.invalidateAll();
        requestRebind();
    }


    private boolean onErrorLayoutChange(SingleTextBinding7 errorLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to the whole nested binding: it sets bit 0 and returns
            // true so a rebind is scheduled. Any other id returns false and schedules nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onErrorLayoutChange((SingleTextBinding7) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the nested layout's lifecycle-aware observers follow the
        // same owner as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and its value dropped, since this layout binds none.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // With no expressions here, the only work left after clearing the flags is running the
        // nested layout's pending bindings.
        ViewDataBinding.executeBindingsOn(this.header);
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the view in slot 1 includes common_error_layout, with its binding stored
        // in slot 2.
        includedLayouts.setIncludes(1, new String[]{"common_error_layout"}, new int[]{2}, new int[]{R.layout.common_error_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.herbVedHeading, 4);
        sViewsWithIds.put(R.id.select_all, 5);
        sViewsWithIds.put(R.id.herbved_recyclerview, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.supliment_group, 8);
    }

}
