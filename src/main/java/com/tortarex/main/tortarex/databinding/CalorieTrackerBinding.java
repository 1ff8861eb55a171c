/*
 * Connects the diet tracker screen's views to its binding, including one nested
 * common_error_layout binding whose state it tracks along with its own. The constructor maps
 * fourteen binding slots from the view tree, hands them to the superclass, registers the nested
 * layout as observed field 0 and schedules a first rebind. A change reported by the nested layout
 * sets dirty bit 1 and invalidateAll sets bit 2. executeBindings clears the flags and forwards the
 * rebind to the nested layout. No variables are bound, so setVariable accepts and ignores any id.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tortarex.main.tortarex.R;

public class CalorieTrackerBinding extends FragmentDietTrackerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final NestedScrollView mboundView0;

    static {
        // The view in slot 1 hosts an included common_error_layout, and that layout's binding goes
        // into slot 2 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"common_error_layout"}, new int[]{2}, new int[]{R.layout.common_error_layout});
        // Named views take slots 3 to 12; slot 0 is the root and slots 1 and 2 come from the
        // include table above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_layout, 3);
        sViewsWithIds.put(R.id.progressIndicator, 4);
        sViewsWithIds.put(R.id.remaining_cal, 5);
        sViewsWithIds.put(R.id.cal_remaining_txt, 6);
        sViewsWithIds.put(R.id.edit_goal, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.date_text, 9);
        sViewsWithIds.put(R.id.tracker_recycler_view, 10);
        sViewsWithIds.put(R.id.loader, 11);
        sViewsWithIds.put(R.id.groupLayout, 12);
    }

    public CalorieTrackerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 14 slots using both tables; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CalorieTrackerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass there is one locally observed field, which is the nested
        // error layout registered just below.
        super(bindingComponent, root, 1, (TextView) bindings[6], (SingleTextBinding7) bindings[2], (TextView) bindings[9], (TextView) bindings[7], (LinearLayout) bindings[1], (Group) bindings[12], (View) bindings[8], (ProgressBar) bindings[11], (FrameLayout) bindings[3], (CircularProgressIndicator) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[10], (android.widget.TextView) bindings[13]);
        // All bits are set until invalidateAll at the end of the constructor narrows the flags to
        // 2.
        this.mDirtyFlags = -1L;
        // Registers the nested binding as a child, so its changes and rebinds travel through this
        // binding.
        setContainedBinding(this.headerInclude);
        this.contentFrame.setTag((Object) null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Stores this binding as the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores every variable id and still reports it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested error layout; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onErrorLayoutChange((SingleTextBinding7) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onErrorLayoutChange(SingleTextBinding7 ErrorLayout, int fieldId) {
        // Only field id 0 marks the nested layout dirty; other property ids return false, so no
        // rebind is queued.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // None of this layout's own views are set here; the only work is rebinding the nested
        // error layout right away.
        executeBindingsOn(this.headerInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, then also invalidates the nested layout so both
            // rebuild on the next pass.
            this.mDirtyFlags = 2;
        }
        this.headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding is dirty; otherwise it defers to the nested
            // layout.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerInclude.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner down to the nested layout.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
    }
}
