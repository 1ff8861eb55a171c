/*
 * Maps a package detail layout into a sixteen-slot array. The root LinearLayout sits in slot 0,
 * and fifteen views found by plain id fill slots 1 to 15; those fifteen go to the base class. No
 * variables or observed fields exist, so binding only resets the dirty flag and nothing is written
 * to those views here.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.common.StrikeTextView;

public class PackageDetailBinding extends PackageDetailBindingBase {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Each id gets its own slot from 1 to 15, and the base constructor takes them in its own
        // parameter order, for example actual_price from slot 13 first.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.detail_layout, 1);
        viewIds.put(R.id.linearLayout22, 2);
        viewIds.put(R.id.product_name, 3);
        viewIds.put(R.id.no_of_tests, 4);
        viewIds.put(R.id.product_description, 5);
        viewIds.put(R.id.included_tests_description, 6);
        viewIds.put(R.id.txv_fasting_req, 7);
        viewIds.put(R.id.txv_fasting_result, 8);
        viewIds.put(R.id.txv_report_available, 9);
        viewIds.put(R.id.report_hours, 10);
        viewIds.put(R.id.bv_view_detail, 11);
        viewIds.put(R.id.tortarex_price, 12);
        viewIds.put(R.id.actual_price, 13);
        viewIds.put(R.id.savings_txt, 14);
        viewIds.put(R.id.iv_book_now, 15);
    }

    /**
     * Slot 0, the only view not passed to the base class.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public PackageDetailBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 16, includedLayouts, viewIds));
    }

    private PackageDetailBinding(
                                 DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                0,
                (StrikeTextView) bindings[13],
                (MaterialButton) bindings[11],
                (MaterialCardView) bindings[1],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (MaterialButton) bindings[15],
                (LinearLayout) bindings[2],
                (TextView) bindings[4],
                (LinearLayout) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[14],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9]);
        // Clears the root's tag after mapping, after which setRootTag gives the root a reference
        // back to this binding.
        this.rootLayout =  (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the sole flag, and it only means that a rebind is pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so hasPendingBindings returns false after this until invalidateAll
        // raises the flag again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
