/*
 * Binds the appointment detail layout to the view fields declared in ClearBookingDetailBinding,
 * with no data variables and no expressions. The static table gives each ID-bearing view its slot
 * in the array that mapBindings fills, with slot 0 being the root CoordinatorLayout. The private
 * constructor casts those slots into the superclass fields in its fixed parameter order. The
 * dirty-flag methods then only track whether a first bind is still pending.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortarex.main.tortarex.R;

public class AppointmentDetailBinding extends ClearBookingDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot numbers must match the indexes read in the private constructor: toolbar goes to
        // slot 1 and is passed as the Toolbar argument, and back_btn goes to slot 19 as the
        // MaterialButton. The array length of 20 passed to mapBindings is one above the highest
        // slot.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.txv_title, 2);
        viewsWithIds.put(R.id.total_score_txt, 3);
        viewsWithIds.put(R.id.risk_txt, 4);
        viewsWithIds.put(R.id.consultation_type_txt, 5);
        viewsWithIds.put(R.id.date_time_txt, 6);
        viewsWithIds.put(R.id.address_line, 7);
        viewsWithIds.put(R.id.address_row, 8);
        viewsWithIds.put(R.id.address_txt, 9);
        viewsWithIds.put(R.id.payment_mode_row_line, 10);
        viewsWithIds.put(R.id.payment_mode_row, 11);
        viewsWithIds.put(R.id.payment_mode_txt, 12);
        viewsWithIds.put(R.id.payment_status_row_line, 13);
        viewsWithIds.put(R.id.payment_status_row, 14);
        viewsWithIds.put(R.id.payment_status_txt, 15);
        viewsWithIds.put(R.id.top_call_txt, 16);
        viewsWithIds.put(R.id.textView107, 17);
        viewsWithIds.put(R.id.call_btn, 18);
        viewsWithIds.put(R.id.back_btn, 19);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AppointmentDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }
    private AppointmentDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag links the root view to this binding.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound here, so a bind pass only clears the flags, under the same lock that
        // invalidateAll and hasPendingBindings use.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit and schedules a bind, after which executeBindings returns the
                // flags to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
