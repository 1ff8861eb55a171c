/*
 * Binds the wallet screen: a CoordinatorLayout root with a toolbar and title, and a
 * NestedScrollView (slot 1) that includes the content_wallet layout as a nested
 * FragmentContainerBinding5 in slot 2. The nested binding follows this one: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it after handling this
 * binding's own flag. There are no variables or observed fields, so the only work at rebind time
 * is the nested binding's.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class WalletBinding4 extends ActivityWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FragmentContainerBinding5 mboundView1;
    @NonNull
    private final NestedScrollView mboundView11;
    /**
     * Only zero versus non-zero matters. The -1 start is replaced by 1 in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the five binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // content_wallet is included inside slot 1, the scroll view, and lands in slot 2 as its
        // own binding.
        sIncludes.setIncludes(1, new String[]{"content_wallet"}, new int[]{2}, new int[]{R.layout.content_wallet});
        sViewsWithIds = new SparseIntArray();
        // toolbar and txv_title take slots 3 and 4, after the include, and must match the Toolbar
        // and TextView casts.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txv_title, 4);
    }
    public WalletBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WalletBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[3], (CoordinatorLayout) bindings[0], (TextView) bindings[4]);
        // The parent of the include. Its tag is cleared the same way as the root's.
        this.mboundView11 = (NestedScrollView) bindings[1];
        this.mboundView11.setTag((Object) null);
        // Must be assigned before invalidateAll below, which calls mboundView1.invalidateAll().
        this.mboundView1 = (FragmentContainerBinding5) bindings[2];
        // Makes this binding the include's parent, so the include's rebind requests go through
        // here.
        setContainedBinding(this.mboundView1);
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
        this.mboundView1.invalidateAll();
        // Scheduled after the nested binding is invalidated, so a single pass handles both.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock, so a dirty include alone keeps hasPendingBindings
        // true.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flag is cleared.
        executeBindingsOn(this.mboundView1);
    }
}
