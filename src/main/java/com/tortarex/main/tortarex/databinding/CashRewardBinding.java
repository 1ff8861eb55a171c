/*
 * Connects the cash reward screen's views to its binding, which holds one nested
 * common_error_layout binding in mboundView1. It registers no observed fields, so onFieldChange
 * never reports a change. invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner
 * each forward to the nested binding after handling this binding's single dirty bit. No variables
 * are bound, and setVariable accepts any id.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class CashRewardBinding extends ContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @Nullable
    private final com.tortarex.main.tortarex.databinding.SingleTextBinding7 mboundView1;

    static {
        // Slot 1 hosts the included common_error_layout, whose binding fills slot 2; named views
        // take slots 3 to 13 below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"common_error_layout"}, new int[]{2}, new int[]{R.layout.common_error_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_layout, 3);
        sViewsWithIds.put(R.id.cash_reward_txt, 4);
        sViewsWithIds.put(R.id.cash_reward_txt_1, 5);
        sViewsWithIds.put(R.id.cash_reward_title, 6);
        sViewsWithIds.put(R.id.refer_image, 7);
        sViewsWithIds.put(R.id.couponCode, 8);
        sViewsWithIds.put(R.id.coupon_layout, 9);
        sViewsWithIds.put(R.id.copyCode, 10);
        sViewsWithIds.put(R.id.shareCode, 11);
        sViewsWithIds.put(R.id.banner_3, 12);
        sViewsWithIds.put(R.id.loader, 13);
    }

    public CashRewardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CashRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0, (ImageView) bindings[12], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (MaterialButton) bindings[10], (TextView) bindings[8], (LinearLayout) bindings[9], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (ProgressBar) bindings[13], (NestedScrollView) bindings[0], (ImageView) bindings[7], (MaterialButton) bindings[11]);
        this.mDirtyFlags = -1L;
        this.listContainer.setTag((Object) null);
        // The nested binding is kept in this field rather than passed to the superclass, and it is
        // registered as a child on the next line.
        this.mboundView1 = (com.tortarex.main.tortarex.databinding.SingleTextBinding7) bindings[2];
        setContainedBinding(this.mboundView1);
        this.scrollView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work immediately, within this pass.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the only thing to rebind is the nested layout, which is
            // invalidated next.
            this.mDirtyFlags = 1;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding is clean, pending work can still come from the nested layout.
        return this.mboundView1.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }
}
