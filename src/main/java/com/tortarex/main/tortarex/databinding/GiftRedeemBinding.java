/*
 * Binds a gift-card redeem screen whose toolbar comes from an included toolbar_textview_final
 * layout with its own binding object. mapBindings fills an eight-slot array with the screen's
 * views and the nested binding, and the constructor splits them between the parent fields and
 * toolbarBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to the nested binding as well. As a result, the toolbar refreshes with the screen,
 * reports pending work through it and observes the same lifecycle.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class GiftRedeemBinding extends GiftCardActivityBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ToolbarTextviewFinalBinding toolbarBinding;
    private long dirtyFlags = -1;

    static {
        includedLayouts = new IncludedLayouts(8);
        // Declares that the view at index 1 contains one include of toolbar_textview_final, whose
        // binding goes into slot 2 in place of a plain view.
        includedLayouts.setIncludes(1,
                new String[]{"toolbar_textview_final"},
                new int[]{2},
                new int[]{R.layout.toolbar_textview_final});
        viewIdMap = new SparseIntArray();
        // Numbering starts at 3 because slots 0 to 2 are taken by the root, the toolbar and the
        // included binding.
        viewIdMap.put(R.id.scrollView, 3);
        viewIdMap.put(R.id.container, 4);
        viewIdMap.put(R.id.loader, 5);
        viewIdMap.put(R.id.redeemButton, 6);
        viewIdMap.put(R.id.giftButton, 7);
    }

    public GiftRedeemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private GiftRedeemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.ProgressBar) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]);
        this.toolbarBinding = (ToolbarTextviewFinalBinding) bindings[2];
        // Links the included binding to this one as its container, so the two are refreshed
        // together.
        setContainedBinding(this.toolbarBinding);
        this.toolbar.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidating the child too makes a full refresh reach the toolbar's views, not just this
        // layout's flag.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending for the whole screen, even when this
        // binding's own flag is zero.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within the same pass, after this binding's flag is
        // cleared.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

}
