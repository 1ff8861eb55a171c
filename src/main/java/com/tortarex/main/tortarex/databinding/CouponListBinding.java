/*
 * Binds a coupon list screen whose only live part is an included error layout. The public
 * constructor maps the inflated tree into 11 view slots, and the private one hands them to the
 * RewardsBinding2 base class while keeping the root and the included SingleTextBinding7. No
 * variables or observable fields are bound, so executeBindings, hasPendingBindings, invalidateAll
 * and setLifecycleOwner mostly forward to the included binding, keeping parent and child in step.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class CouponListBinding extends RewardsBinding2 {

    /**
     * Describes the include at slot 1; mapBindings uses it to create the included layout's own
     * binding into slot 2.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps ids of views without binding tags to slots 3 to 10, so mapBindings can still place them
     * in the array.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final SingleTextBinding7 errorLayoutBinding;
    /**
     * Starts with all bits set so the binding reads as pending until the constructor's
     * invalidateAll sets it to 1 and the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public CouponListBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // The included layout keeps its own flags, so it must be run here or its bindings would
        // stay pending.
        ViewDataBinding.executeBindingsOn(this.errorLayoutBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts as pending for this one, so waiting on this
        // binding also waits on the error layout.
        if (this.errorLayoutBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        // Invalidates the child before the rebind is requested, so the scheduled pass covers both
        // layouts.
        this.errorLayoutBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout observes under the same lifecycle.
        this.errorLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // The error layout is included inside the view at index 1 and bound as view 2.
        includedLayouts = new IncludedLayouts(11);
        includedLayouts.setIncludes(1, new String[]{"common_error_layout"}, new int[]{2}, new int[]{R.layout.common_error_layout});
        viewIdMap = new SparseIntArray();
        CouponListBinding.viewIdMap.put(R.id.lr_layout, 3);
        CouponListBinding.viewIdMap.put(R.id.imageView24, 4);
        CouponListBinding.viewIdMap.put(R.id.materialCardView15, 5);
        CouponListBinding.viewIdMap.put(R.id.promocash, 6);
        CouponListBinding.viewIdMap.put(R.id.materialCardView14, 7);
        CouponListBinding.viewIdMap.put(R.id.giftWon, 8);
        CouponListBinding.viewIdMap.put(R.id.couponRecyclerView, 9);
        CouponListBinding.viewIdMap.put(R.id.loader, 10);
    }

    private CouponListBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 1 is the header container holding the include; slots 3 to 10 come from viewIdMap.
        super(bindingComponent, root, 0, (RecyclerView) bindings[9], (LinearLayout) bindings[1], (TextView) bindings[8], (ImageView) bindings[4], (ProgressBar) bindings[10], (LinearLayout) bindings[3], (MaterialCardView) bindings[7], (MaterialCardView) bindings[5], (TextView) bindings[6]);
        // The binding tags that mapBindings used to find tagged views are cleared once those views
        // are resolved.
        this.headerContainer.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.errorLayoutBinding = (SingleTextBinding7) bindings[2];
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.errorLayoutBinding);
        this.setRootTag(root);
        // Runs last so every field above is set before the first full pass is scheduled.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any id and stores nothing; executeBindings reads no variable.
        return true;
    }
}
