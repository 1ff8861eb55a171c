/*
 * Binds the invite screen. A CoordinatorLayout root at slot 0 holds a toolbar and title, two
 * FragmentContainerViews, a note text, another text and the invite MaterialButton, all found by id
 * in one mapBindings pass over eight slots. The private constructor passes every slot to the base
 * class and keeps no view of its own. There are no variables or observed fields, so rebinding only
 * moves the dirty flag from 1 to 0.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class InviteContactBinding extends ReferEarnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The -1 start marks everything dirty until the constructor's invalidateAll sets it to 1. Only
     * zero versus non-zero is ever tested.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txv_title, 2);
        // Slots 3 and 4 are both FragmentContainerViews, and slots 5 and 6 are both TextViews.
        // Swapping either pair would not fail a cast, so their order must be kept in step with the
        // constructor by hand.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.existing_price_container, 4);
        sViewsWithIds.put(R.id.contact_not_txt, 5);
        sViewsWithIds.put(R.id.textView103, 6);
        sViewsWithIds.put(R.id.invite, 7);
    }

    public InviteContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private InviteContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 reaches the base class as coordinatorLayout, and slot 1 as the Toolbar.
        super(bindingComponent, root, 0, (TextView) bindings[5], (FragmentContainerView) bindings[3], (FragmentContainerView) bindings[4], (MaterialButton) bindings[7], (TextView) bindings[6], (Toolbar) bindings[1], (CoordinatorLayout) bindings[0], (TextView) bindings[2]);
        // The root's layout tag is cleared before setRootTag attaches this binding.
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
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it inline, so several invalidations
        // collapse into one pass.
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
            this.mDirtyFlags = 0;
        }
    }
}
