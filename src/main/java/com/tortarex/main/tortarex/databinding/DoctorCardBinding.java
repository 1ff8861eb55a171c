/*
 * Maps a small card layout into a four-slot array, hands three of its views to the base class, and
 * keeps the root itself. It declares no variables and observes no fields, so a rebind only clears
 * the dirty flag and writes nothing to the views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal;

public class DoctorCardBinding extends ActionCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slot 0 is the tagged root, and the three plain ids fill slots 1 to 3.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.doctor_price_txt, 1);
        viewIds.put(R.id.schedule_btn, 2);
        viewIds.put(R.id.imageView18, 3);
    }

    /**
     * The root view from slot 0, kept only so its tag can be cleared after mapping.
     */
    private final RoundLinerLayoutNormal rootLayout;
    private long dirtyFlags = -1L;

    public DoctorCardBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, includedLayouts, viewIds));
    }

    private DoctorCardBinding(
                              DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                0,
                (TextView) bindings[1],
                (ImageView) bindings[3],
                (MaterialButton) bindings[2]);
        this.rootLayout =  (RoundLinerLayoutNormal) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 0x1 is the single flag, and it only means that a rebind is
            // pending.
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
        // Clearing the flag is all the work there is, which lets hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
