/*
 * Binds a search screen laid out as a CoordinatorLayout with an app bar, a toolbar, a search field
 * inside a card, a close icon and a fragment container. The toolbar includes a nested
 * toolbar_textview_new binding. The constructors map the tree, pass the views to
 * RecommendedFreeTextActivityBinding and attach the nested binding as a child. Invalidation,
 * pending checks, lifecycle owner and binding passes are each forwarded to that child. This
 * binding's own pass only clears its flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class SearchToolbarBinding extends RecommendedFreeTextActivityBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // The include sits in the view at slot 1, which the constructor treats as the toolbar. The
        // included toolbar_textview_new binding is placed in slot 2.
        includedLayouts = new IncludedLayouts(8);
        includedLayouts.setIncludes(1
            , new String[] {"toolbar_textview_new"}
            , new int[] {2}
            , new int[] {R.layout.toolbar_textview_new});
        viewIds = new SparseIntArray();
        // Plain ids take slots 3 to 7. The root, the toolbar and the include fill slots 0 to 2.
        viewIds.put(R.id.appBar, 3);
        viewIds.put(R.id.search_view_layout, 4);
        viewIds.put(R.id.searchView, 5);
        viewIds.put(R.id.close_search, 6);
        viewIds.put(R.id.container_recommended, 7);
    }
    @NonNull
    private final ToolbarTextviewNewBinding mboundView2;

    public SearchToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }
    private SearchToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (ImageView) bindings[6]
            , (FragmentContainerView) bindings[7]
            , (CoordinatorLayout) bindings[0]
            , (EditText) bindings[5]
            , (MaterialCardView) bindings[4]
            , (Toolbar) bindings[1], (android.widget.EditText) bindings[8]);
        this.coordinatorLayout.setTag(null);
        // The included layout's binding was built during mapBindings. Storing it here lets this
        // binding forward calls to it.
        this.mboundView2 = (ToolbarTextviewNewBinding) bindings[2];
        // Registers the child with this binding, so the child's rebind requests run through this
        // binding's pass.
        setContainedBinding(this.mboundView2);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full refresh also redraws the included toolbar.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own flag is
        // clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle as
        // this binding.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields here, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after clearing this binding's flag, so one pass covers
        // both levels.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
