/*
 * Concrete binding for a last-booking card that has no bound variables. mapBindings fills eight
 * slots from the id map, slots 1 to 7 go to the AbstractLastBookingBinding constructor, and slot
 * 0, the MaterialCardView root, is kept here. The dirty flags follow the usual pattern, but
 * executeBindings has no expressions, so a rebind only clears them.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class LastBookingBinding2 extends AbstractLastBookingBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers here must match the casts in the private constructor; for example,
     * rebook_barrier at slot 5 is cast to Barrier.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.textView110, 1);
        viewIdToIndex.put(R.id.date, 2);
        viewIdToIndex.put(R.id.last_booking_title, 3);
        viewIdToIndex.put(R.id.last_booking_id, 4);
        viewIdToIndex.put(R.id.rebook_barrier, 5);
        viewIdToIndex.put(R.id.rebook_btn, 6);
        viewIdToIndex.put(R.id.report_btn, 7);
    }

    // views
    private final MaterialCardView cardView;

    // state
    private long dirtyFlags = -1L;

    public LastBookingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private LastBookingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to super in the parent's parameter order rather than slot order: slot 2
        // goes first and slot 1 goes last.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (Barrier) bindings[5]
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[7]
                , (TextView) bindings[1]
        );
        // views
        this.cardView = (MaterialCardView) bindings[0];
        // Clears the binding tag left on the root card after mapping.
        this.cardView.setTag(null);
        // Attaches this binding to the root so it can be retrieved from that view.
        setRootTag(root);
        // Schedules the first rebind, which has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so the pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }

}
