/*
 * Holds a dialog's action area: a message text, yes and no buttons, and a divider view. It binds
 * no data; invalidateAll sets the dirty flag and executeBindings clears it without touching any
 * view.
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

public class YesNoBinding extends DialogActionButtonsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public YesNoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and the four mapped ids at 1–4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private YesNoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Slot 4, the line, is passed as a plain View. Slots 3 and 2 are no_btn and yes_btn as
        // MaterialButtons, and slot 1 is the txt TextView.
        super(bindingComponent, root, 0,
                (View) bindings[4],
                (MaterialButton) bindings[3],
                (TextView) bindings[1],
                (MaterialButton) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag, so hasPendingBindings stays true until the next pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, since there is no variable to store.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        includedLayouts = null;

        sViewsWithIds = new SparseIntArray();
        // Each slot index here must match the cast used for it in the constructor.
        sViewsWithIds.put(R.id.txt, 1);
        sViewsWithIds.put(R.id.yes_btn, 2);
        sViewsWithIds.put(R.id.no_btn, 3);
        sViewsWithIds.put(R.id.line, 4);
    }

}
