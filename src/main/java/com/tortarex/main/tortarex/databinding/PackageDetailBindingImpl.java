/*
 * Backs a package detail layout with no variables, extending PackageDetailBinding2. The
 * constructor collects 16 views from the root, passes 15 of them to the superclass and keeps the
 * LinearLayout root in slot 0. Because no values are bound, executeBindings only clears
 * dirtyFlags. invalidateAll, hasPendingBindings and setVariable do nothing beyond managing that
 * same lock-guarded flag.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class PackageDetailBindingImpl extends PackageDetailBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each of the 15 ids gets its own slot, from 1 to 15. The superclass constructor takes
        // them in a different order, so each slot number must match its cast in the constructor,
        // not its position in this list.
        sViewsWithIds.put(R.id.txv_package_name, 1);
        sViewsWithIds.put(R.id.edit_package_details, 2);
        sViewsWithIds.put(R.id.fLayout, 3);
        sViewsWithIds.put(R.id.price_layout, 4);
        sViewsWithIds.put(R.id.txv_market_price, 5);
        sViewsWithIds.put(R.id.txv_tortarex_price, 6);
        sViewsWithIds.put(R.id.detailsBtn, 7);
        sViewsWithIds.put(R.id.reportTatLayout, 8);
        sViewsWithIds.put(R.id.tatCard, 9);
        sViewsWithIds.put(R.id.reportTime, 10);
        sViewsWithIds.put(R.id.merchantDetail, 11);
        sViewsWithIds.put(R.id.labName, 12);
        sViewsWithIds.put(R.id.labAddress, 13);
        sViewsWithIds.put(R.id.dateTime, 14);
        sViewsWithIds.put(R.id.view_divider, 15);
    }

    /**
     * Starts with every bit set until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PackageDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns 16 slots: the root plus the 15 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PackageDetailBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The argument order follows the superclass constructor, so slot 14 (dateTime) comes first
        // and slot 15 (view_divider) comes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2], (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8], (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[9], (android.widget.TextView) bindings[6]
            , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[5], (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[15]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root's binding marker is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; nothing is bound to the views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
