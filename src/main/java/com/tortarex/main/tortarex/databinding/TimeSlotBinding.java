/*
 * Holds the views of a date and time slot layout without any bound variables. mapBindings fills
 * seven slots, all but the root taken from viewIdMap, and the constructor passes slots 1 to 6 to
 * the superclass. The dirty-flag methods then only track whether the initial bind has run.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class TimeSlotBinding extends ConsultationDateTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts nonzero, so hasPendingBindings reports true until the first executeBindings, which
     * has nothing to set and only clears the flag.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.schedule, 1);
        viewIdMap.put(R.id.dateRecyclerView, 2);
        viewIdMap.put(R.id.time_txt, 3);
        viewIdMap.put(R.id.recyclerViewTime, 4);
        viewIdMap.put(R.id.timeLoader, 5);
        viewIdMap.put(R.id.error_msg, 6);
    }

    public TimeSlotBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any id without storing the value; the class keeps no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object ignoredVariable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object ignoredObj, int fieldId) {
        return false;
    }

    /**
     * Slot 0 is the root layout and has its tag cleared here; the other slots are ordered to match
     * the superclass constructor.
     */
    private TimeSlotBinding(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] objects) {
        super(component, view, 0,
                objects[2] != null ? (RecyclerView) objects[2] : null,
                objects[6] != null ? (TextView) objects[6] : null,
                objects[4] != null ? (RecyclerView) objects[4] : null,
                objects[1] != null ? (TextView) objects[1] : null,
                objects[5] != null ? (ProgressBar) objects[5] : null,
                objects[3] != null ? (TextView) objects[3] : null);
        this.rootLayout = objects[0] == null ? null : (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
