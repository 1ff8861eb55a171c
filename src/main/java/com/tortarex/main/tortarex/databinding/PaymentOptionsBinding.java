/*
 * Binds the payment options screen. A CoordinatorLayout root holds a toolbar and title, and a
 * NestedScrollView content frame holds a header with user name, relationship, age/gender and call
 * texts. The frame also holds a price, a payment-option RecyclerView, a terms card with a CheckBox
 * and text, a final price and the bv_confirm button. One mapBindings pass fills 16 slots, which
 * the private constructor casts and passes to the base class in the base class's own argument
 * order. There are no variables: invalidateAll sets the dirty flag and schedules a rebind, and
 * executeBindings just clears it, so no text, price or CheckBox state is written by this class.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class PaymentOptionsBinding extends HearClearCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 15 follow this list. Slot 0 is the root, found by its layout tag rather than
        // by id.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txv_title, 2);
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.relationship, 6);
        sViewsWithIds.put(R.id.age_gender, 7);
        sViewsWithIds.put(R.id.call_txt, 8);
        sViewsWithIds.put(R.id.cons_price, 9);
        sViewsWithIds.put(R.id.paymentOptionRecyclerView, 10);
        sViewsWithIds.put(R.id.termsCondition, 11);
        // check_box_terms (slot 12) is the only CheckBox cast. A wrong number here fails at
        // inflation with a ClassCastException rather than silently.
        sViewsWithIds.put(R.id.check_box_terms, 12);
        sViewsWithIds.put(R.id.terms_txt, 13);
        sViewsWithIds.put(R.id.final_price, 14);
        // The button takes the last slot, 15, so the array size passed to mapBindings is 16.
        sViewsWithIds.put(R.id.bv_confirm, 15);
    }

    public PaymentOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PaymentOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base class receives slots in the order 7, 15, 8, 12, 9 and so on. Only the slot
        // numbers, not the argument positions, tie each view to its id.
        super(bindingComponent, root, 0, (TextView) bindings[7], (MaterialButton) bindings[15], (TextView) bindings[8], (CheckBox) bindings[12], (TextView) bindings[9], (NestedScrollView) bindings[3], (TextView) bindings[14], (ConstraintLayout) bindings[4], (RecyclerView) bindings[10], (TextView) bindings[6], (MaterialCardView) bindings[11], (TextView) bindings[13], (Toolbar) bindings[1], (CoordinatorLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[5]);
        // coordinatorLayout is slot 0. Clearing its layout tag lets setRootTag mark it with this
        // binding.
        this.coordinatorLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted as handled, though nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // hasPendingBindings turns false as soon as this runs, and nothing else happens during
            // the pass.
            this.mDirtyFlags = 0;
        }
    }
}
