/*
 * Binds one consultation slot, a SlotsData, into a two-view layout. setSlot stores the slot and
 * marks bit 0x1 dirty. executeBindings later writes the value of getTime12() into slotTime.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SlotTimeBinding extends SlotItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // sViewsWithIds is null, so no slot is filled by looking up a view id.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public SlotTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root RoundLinerLayoutNormal and slot 1 is the time TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SlotTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.slotLayout.setTag(null);
        this.slotTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 asks for a full rebind; on its own, or combined with the 0x1 that setSlot sets,
            // it passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 reaches setSlot; any other id returns false.
        if (4 == variableId) {
            setSlot((com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel.SlotsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSlot(com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel.SlotsData Slot) {
        // The slot is stored before bit 0x1 is set; then listeners are told about id 4 and a pass
        // is scheduled.
        this.slot = Slot;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel.SlotsData slot = this.slot;
        java.lang.String slotTime12 = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null slot leaves the time null, so slotTime shows no text.
            if (slot != null) {
                // read slot.getTime12()
                slotTime12 = slot.getTime12();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Set through TextViewBindingAdapter, which skips the call when the text is unchanged,
            // for example when a rebound slot has the same time.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slotTime, slotTime12);
        }
    }
}
