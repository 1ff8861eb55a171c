/*
 * Maps a member-picker bottom sheet into a seven-slot array and passes six of its views to the
 * base class, keeping the root ConstraintLayout here. No variables or observed fields exist, so a
 * rebind only resets the dirty flag and writes nothing to the views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class MemberListBinding extends ChooseMemberBottomSheetListDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // The six plain ids fill slots 1 to 6 and slot 0 is the tagged root, making the seven
        // slots passed to mapBindings.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.close, 1);
        viewIds.put(R.id.thickLine, 2);
        viewIds.put(R.id.txt, 3);
        viewIds.put(R.id.member_recycler_view, 4);
        viewIds.put(R.id.progress_bar, 5);
        viewIds.put(R.id.error_txt, 6);
    }

    /**
     * The root from slot 0, kept so its tag can be cleared; it is not passed to the base class.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public MemberListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, includedLayouts, viewIds));
    }

    private MemberListBinding(
                              DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(
                dataBindingComponent,
                root,
                0,
                (ImageButton) bindings[1],
                (TextView) bindings[6],
                (RecyclerView) bindings[4],
                (ProgressBar) bindings[5],
                (View) bindings[2],
                (TextView) bindings[3]);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the pending flag, so a first rebind is scheduled even though it binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Uses the same lock as invalidateAll and hasPendingBindings, so the flag is always read
        // and written under one monitor.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
