/*
 * Binds a bottom sheet layout inside a ConstraintLayout root: a close button, heading and price
 * text, a report-time card and a test RecyclerView. Nine views are mapped; the parent takes eight
 * in its own argument order, and this class keeps the root. The rebind scheduled by the
 * constructor only clears the dirty flag, because no variables or expressions exist. Any content
 * on these views is set by callers through the parent's fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class TestReportBinding extends BookingTatBottomSheetBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1–8, covering every view except the root in slot 0, which is located by
        // its tag.
        sViewsWithIds.put(R.id.formLayout, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.textLayout, 3);
        sViewsWithIds.put(R.id.heading, 4);
        sViewsWithIds.put(R.id.hPrice, 5);
        sViewsWithIds.put(R.id.tatCard, 6);
        sViewsWithIds.put(R.id.reportTime, 7);
        sViewsWithIds.put(R.id.testRecyclerView, 8);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1L marks everything dirty until invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public TestReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private TestReportBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 2 (close) comes
        // first and slot 3 (textLayout, a LinearLayout) last.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The rebind is requested only after rootLayout is assigned and tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id while keeping nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only zeroes the flags, ending the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
