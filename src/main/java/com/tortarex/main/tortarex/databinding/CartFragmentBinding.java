/*
 * Binds the cart screen from a 40-slot array filled by mapBindings: the coordinator root is slot
 * 0, the toolbar slot 1, a LinearLayout slot 2, two included layouts slots 5 and 6, and id-mapped
 * views the remaining slots. Two nested bindings, mboundView4 and the base class's toolbarLayout,
 * follow this binding in step. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both. One observed slot, local field 0, is registered; a
 * whole-object change on it sets the value-1 dirty bit. A rebind writes no values here; it only
 * clears the flags and runs the nested bindings' pending work.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class CartFragmentBinding extends CartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ToolbarTextviewFinalBinding mboundView4;
    /**
     * The value-1 bit marks a change reported for local field 0, and the value-2 bit is set by
     * invalidateAll. The -1 start is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 40 binding slots. Each entry is keyed by the slot of the parent view that
        // holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // The fasting_req layout, included directly under the root (slot 0), lands in slot 6 as
        // its own binding object.
        sIncludes.setIncludes(0, new String[]{"fasting_req"}, new int[]{6}, new int[]{R.layout.fasting_req});
        // The toolbar_textview_final layout, included inside the Toolbar (slot 1), lands in slot
        // 5. It is kept as mboundView4, not in slot 4, which is empty_cart_view.
        sIncludes.setIncludes(1, new String[]{"toolbar_textview_final"}, new int[]{5}, new int[]{R.layout.toolbar_textview_final});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 3, 4 and 7 to 39. Slots 0 to 2 are not listed, and slots 5
        // and 6 hold includes. Every number here must match the cast on that slot in the private
        // constructor, or inflation fails with a ClassCastException.
        sViewsWithIds.put(R.id.callAssistanceLayout, 3);
        sViewsWithIds.put(R.id.empty_cart_view, 4);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.add_tests_layout, 9);
        sViewsWithIds.put(R.id.loader, 10);
        sViewsWithIds.put(R.id.completeCouponLayout, 11);
        sViewsWithIds.put(R.id.coupon_txt_layout, 12);
        sViewsWithIds.put(R.id.apply_coupon_layout, 13);
        sViewsWithIds.put(R.id.couponListButton, 14);
        sViewsWithIds.put(R.id.afterCouponApplied, 15);
        sViewsWithIds.put(R.id.applied_layout, 16);
        sViewsWithIds.put(R.id.couponCode, 17);
        sViewsWithIds.put(R.id.couponPrice, 18);
        sViewsWithIds.put(R.id.couponPriceTxt, 19);
        sViewsWithIds.put(R.id.remove_button, 20);
        sViewsWithIds.put(R.id.report_txt, 21);
        sViewsWithIds.put(R.id.cardSummery, 22);
        sViewsWithIds.put(R.id.order_layout, 23);
        sViewsWithIds.put(R.id.orderAmount, 24);
        sViewsWithIds.put(R.id.couponLayout, 25);
        sViewsWithIds.put(R.id.discount_layout, 26);
        sViewsWithIds.put(R.id.textView97, 27);
        sViewsWithIds.put(R.id.dPCard, 28);
        sViewsWithIds.put(R.id.dPCardTxt, 29);
        sViewsWithIds.put(R.id.couponDiscount, 30);
        sViewsWithIds.put(R.id.flat_discount_layout, 31);
        sViewsWithIds.put(R.id.flatDiscountTxt, 32);
        sViewsWithIds.put(R.id.couponFlatDiscount, 33);
        sViewsWithIds.put(R.id.special_discount_layout, 34);
        sViewsWithIds.put(R.id.specialDiscountTxt, 35);
        sViewsWithIds.put(R.id.couponSpecialDiscount, 36);
        sViewsWithIds.put(R.id.line_dash, 37);
        sViewsWithIds.put(R.id.grossTotalAmount, 38);
        sViewsWithIds.put(R.id.bv_book_now, 39);
    }

    public CartFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is walked only once; the private constructor then reads the returned array
        // purely by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private CartFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The third argument, 1, reserves one observed local field slot, the only id onFieldChange
        // dispatches. Argument order follows the base class, so only the slot numbers tie each
        // view to its id.
        super(bindingComponent, root, 1, (MaterialButton) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15], (LinearLayout) bindings[16], (MaterialCardView) bindings[13], (MaterialButton) bindings[39], (View) bindings[3], (FastingReqBinding) bindings[6], (TextView) bindings[22], (LinearLayout) bindings[11], (FrameLayout) bindings[8], (TextView) bindings[17], (TextView) bindings[30], (TextView) bindings[33], (LinearLayout) bindings[25], (TextView) bindings[14], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[36], (LinearLayout) bindings[12], (MaterialCardView) bindings[28], (TextView) bindings[29], (androidx.constraintlayout.widget.ConstraintLayout) bindings[26], (View) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[31], (TextView) bindings[32], (TextView) bindings[38], (View) bindings[37], (ProgressBar) bindings[10], (TextView) bindings[24], (androidx.constraintlayout.widget.ConstraintLayout) bindings[23], (MaterialButton) bindings[20], (TextView) bindings[21], (NestedScrollView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[34], (TextView) bindings[35], (TextView) bindings[27], (Toolbar) bindings[1], (CoordinatorLayout) bindings[0]);
        // Links the nested binding to this one, so its rebind requests are driven from here.
        setContainedBinding(this.toolbarLayout);
        // Must be assigned before invalidateAll below, which calls mboundView4.invalidateAll().
        // Moving that call earlier would throw a NullPointerException.
        this.mboundView4 = (ToolbarTextviewFinalBinding) bindings[5];
        setContainedBinding(this.mboundView4);
        this.mboundView1 = (LinearLayout) bindings[2];
        // Clears the tags by which mapBindings located slots 2 and 1 and the root. setRootTag then
        // attaches this binding to root.
        this.mboundView1.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.coordinatorLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only the value-2 bit. Any earlier value-1 bit is dropped, but the flags stay
            // non-zero, so a rebind is still pending.
            this.mDirtyFlags = 2;
        }
        // The nested bindings are invalidated before requestRebind, so their flags are already set
        // when this binding's executeBindings forwards to them.
        this.mboundView4.invalidateAll();
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's lock is released before the nested bindings are asked, so its monitor is
        // never held while theirs are taken.
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 has an observer. Any other id reports no change, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeBinding((FastingReqBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBinding(FastingReqBinding FastingReqBinding, int fieldId) {
        // Field id 0 stands for the whole observed object changing. Any other field id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            // Returning true lets the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both nested bindings get the same owner, so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
        this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The flags are cleared first. Then each nested binding runs its own pending bindings,
        // mboundView4 before toolbarLayout.
        executeBindingsOn(this.mboundView4);
        executeBindingsOn(this.toolbarLayout);
    }
}
