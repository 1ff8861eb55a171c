/*
 * Wires a bottom sheet's two buttons to a SmartTestBottomSheetFragment through numbered click
 * callbacks. The private constructor resolves 5 slots and creates two ClickCallback listeners with
 * ids 1 and 2, each routed back to onCallback; a full pass attaches them to the positive and
 * negative buttons. setFragment, or setVariable with id 12, stores the fragment that onCallback
 * reads at click time, so a click made before any fragment is set does nothing.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;
import com.tortarex.main.tortarex.smartPackagePlanner.SmartTestBottomSheetFragment;

public class SmartTestBottomSheetBinding2 extends SmartTestBottomSheetBinding implements ClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor; ClickCallback reports id 2 for it to onCallback, which
     * dismisses the sheet.
     */
    @Nullable
    private final View.OnClickListener cancelClickListener;
    /**
     * Reports id 1 to onCallback, which opens the planner or sign-in.
     */
    @Nullable
    private final View.OnClickListener confirmClickListener;
    /**
     * Bit 1 marks a fragment change and bit 2 a full pass; all bits stay set until the
     * constructor's invalidateAll makes it 2.
     */
    private long dirtyFlags = -1L;

    public SmartTestBottomSheetBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public final void onCallback(int sourceId, View callbackArg0) {
        // Id 1 comes from the positive button and id 2 from the negative one; any other id is
        // ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Read at click time, so the latest fragment from setFragment is used without
                // attaching the listeners again.
                SmartTestBottomSheetFragment fragment = this.smartFragment;
                if (fragment != null) {
                    fragment.dismissSheet();
                }
            }
        } else {
            SmartTestBottomSheetFragment fragment = this.smartFragment;
            if (fragment != null) {
                fragment.openPlannerOrSignIn();
            }
        }

    }

    @Override
    public void setFragment(@Nullable SmartTestBottomSheetFragment fragment) {
        this.smartFragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Property id 12 matches the id setVariable accepts.
        this.notifyPropertyChanged(12);
        // This sets only bit 1, so the pass that follows writes nothing; the listeners read the
        // fragment themselves.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change made during the pass brings
            // another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Click listeners are only attached on a full rebind.
        long fullRebind = flags & 2L;
        if (fullRebind != 0L) {
            this.positiveButton.setOnClickListener(this.confirmClickListener);
            this.negativeButton.setOnClickListener(this.cancelClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (12 == variableId) {
            this.setFragment((SmartTestBottomSheetFragment) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 3 and 4 are the two text views found by id; slots 1 and 2, the buttons, are tagged
        // in the layout.
        SmartTestBottomSheetBinding2.viewIdMap.put(R.id.still_txt, 3);
        SmartTestBottomSheetBinding2.viewIdMap.put(R.id.we_txt, 4);
    }

    private SmartTestBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the positive button and slot 2 the negative one, matching the listeners
        // attached in executeBindings.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.positiveButton.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.negativeButton.setTag((Object) null);
        this.setRootTag(root);
        // The listeners are created before invalidateAll, so the first full pass attaches
        // listeners that are not null.
        this.cancelClickListener = new ClickCallback(this, 2);
        this.confirmClickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
