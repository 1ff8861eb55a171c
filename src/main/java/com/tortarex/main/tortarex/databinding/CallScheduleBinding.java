/*
 * Binds a scheduling bottom sheet whose views are mapped into a sixteen-slot array. Five buttons
 * get click listeners that all funnel into onCallback, which routes each click by a numeric source
 * id to the LeadRequestBottomSheet held as uiHandler. The listeners are created once in the
 * constructor and attached only during a full rebind. The handler is read at click time, so
 * replacing it through setUiHandler needs no rewiring. Dirty bit 0x1 records a new handler and 0x2
 * a full rebind; executeBindings acts only on 0x2.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.backendDriven.ui.LeadRequestBottomSheet;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

public class CallScheduleBinding extends BookingScheduleBottomSheetListDialogBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are no includes: slots 1 to 5 are found by binding tag, slots 6 to 15 by the plain
        // ids below, and slot 0 is the root.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.close, 6);
        viewIds.put(R.id.textView88, 7);
        viewIds.put(R.id.view8, 8);
        viewIds.put(R.id.textView89, 9);
        viewIds.put(R.id.materialCardView13, 10);
        viewIds.put(R.id.count_member, 11);
        viewIds.put(R.id.callMeNowBtn, 12);
        viewIds.put(R.id.scheduleBtn, 13);
        viewIds.put(R.id.groupDate, 14);
        viewIds.put(R.id.groupCall, 15);
    }

    private final View.OnClickListener scheduleClickListener;
    private final View.OnClickListener callMeNowClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener groupCallClickListener;
    private final View.OnClickListener dateClickListener;
    private long dirtyFlags = -1L;

    public CallScheduleBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 16, includedLayouts, viewIds));
    }

    private CallScheduleBinding(
                                DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                0,
                (MaterialButton) bindings[12],
                (ImageButton) bindings[6],
                (TextView) bindings[11],
                (MaterialButton) bindings[4],
                (Group) bindings[15],
                (Group) bindings[14],
                (ConstraintLayout) bindings[0],
                (MaterialButton) bindings[3],
                (MaterialCardView) bindings[10],
                (ImageButton) bindings[1],
                (ImageButton) bindings[2],
                (MaterialButton) bindings[13],
                (TextView) bindings[7],
                (TextView) bindings[9],
                (MaterialButton) bindings[5],
                (View) bindings[8]);
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);
        this.cancelButton.setTag(null);
        this.backIcon.setTag(null);
        this.nextIcon.setTag(null);
        this.applyButton.setTag(null);
        setRootTag(root);
        // listeners
        scheduleClickListener = new ClickCallback(this, 3);
        callMeNowClickListener = new ClickCallback(this, 4);
        closeClickListener = new ClickCallback(this, 1);
        groupCallClickListener = new ClickCallback(this, 2);
        dateClickListener = new ClickCallback(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, which is the bit executeBindings tests before attaching listeners.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 10 is the only one accepted; any other id returns false, so the caller knows
        // nothing was stored.
        if (10 == variableId) {
            setUiHandler((LeadRequestBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiHandler(@Nullable LeadRequestBottomSheet UiHandler) {
        this.uiHandler = UiHandler;
        // Only bit 0x1 is raised, so the rebind that follows leaves the listeners as they are;
        // they already reach the new handler through onCallback.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached on the first bind after invalidateAll, such as the constructor's,
        // and not again when only the handler changes.
        if ((dirtyFlags & 0x2L) != 0) {
            // Buttons and listeners pair as written: confirmButton runs source 4, cancelButton 3,
            // backIcon 1, nextIcon 2 and applyButton 5.
            this.confirmButton.setOnClickListener(callMeNowClickListener);
            this.cancelButton.setOnClickListener(scheduleClickListener);
            this.backIcon.setOnClickListener(closeClickListener);
            this.nextIcon.setOnClickListener(groupCallClickListener);
            this.applyButton.setOnClickListener(dateClickListener);
        }
    }

    // dispatches a click by the id given to its ClickCallback
    @Override
    public final void onCallback(int sourceId, View view) {
        // Copies the field once, so the null check and the call use the same handler even if
        // setUiHandler runs in between.
        LeadRequestBottomSheet uiHandler = this.uiHandler;
        // A null handler drops the click, and an id outside 1 to 5 matches no case and is ignored.
        switch (sourceId) {
            case 1:
                if (uiHandler != null) {
                    uiHandler.decrementQuantity();
                }
                break;
            case 2:
                if (uiHandler != null) {
                    uiHandler.incrementQuantity();
                }
                break;
            case 3:
            // Sources 3 and 4 share one action, so both of their buttons open the date picker.
            case 4:
                if (uiHandler != null) {
                    uiHandler.showDatePicker();
                }
                break;
            case 5:
                if (uiHandler != null) {
                    uiHandler.showTimePicker();
                }
                break;
        }
    }
}
