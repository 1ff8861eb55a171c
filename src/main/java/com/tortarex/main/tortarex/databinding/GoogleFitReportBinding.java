/*
 * Resolves the views of a report card holding an arc gauge and four text views into the
 * ArcProgressLayoutBinding base class, binding no data to them. The public constructor scans the
 * root into 6 slots: slot 0 is the tagged card and slots 1 to 5 are the ids in viewIdMap. The
 * private constructor passes the inner views on in base class order and keeps the card itself as
 * cardRoot. The flag methods only record whether a pass is pending.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.personalised.utils.ArcProgressNew;

public class GoogleFitReportBinding extends ArcProgressLayoutBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Slot 0, kept here because the base class receives only the inner views.
     */
    @NonNull
    private final MaterialCardView cardRoot;
    /**
     * All bits set until the constructor's invalidateAll makes it 1; executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public GoogleFitReportBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        6,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Each id maps to its slot; for example, R.id.arcGauge lands in slot 5, which the
        // constructor casts to ArcProgressNew.
        GoogleFitReportBinding.viewIdMap.put(R.id.reportInPro, 1);
        GoogleFitReportBinding.viewIdMap.put(R.id.reportTimeTxt, 2);
        GoogleFitReportBinding.viewIdMap.put(R.id.bIdTime, 3);
        GoogleFitReportBinding.viewIdMap.put(R.id.progressTxt, 4);
        GoogleFitReportBinding.viewIdMap.put(R.id.arcGauge, 5);
    }

    private GoogleFitReportBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {

        // Order is the base class's: the gauge from slot 5, then slots 3, 4, 1 and 2.
        super(
                bindingComponent, root, 0,
                (ArcProgressNew) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        this.cardRoot = (MaterialCardView) bindings[0];
        // Clears the card's binding tag once the view is resolved.
        this.cardRoot.setTag((Object) null);
        this.setRootTag(root);
        // Schedules the first pass after every field is set.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId
    ) {

        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {

        // Returns true for any id and stores nothing; executeBindings reads no variable.
        return true;
    }
}
