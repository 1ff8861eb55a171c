/*
 * Binds a terms screen with a coordinator root, a toolbar holding an included
 * toolbar_textview_title layout, an included content_bloob_term_and_condition layout, a checkbox,
 * an error text, a confirm button and a top view. The two included bindings are treated as
 * children: invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner each pass
 * through to both. One local field, slot 0, is observed, and a change on it sets a dirty bit. The
 * private constructor must assign includedToolbar before calling invalidateAll.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

public class TermAndConditionBinding extends ToolbarAppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final ToolbarTextviewTitleBinding includedToolbar;
    private long dirtyFlags = -1L;

static {
        // Size 8 matches the mapBindings array; each setIncludes call names a parent slot (0 root,
        // 1 toolbar), the include's layout tag, the slot its binding fills (3 and 2) and its
        // layout resource.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"content_bloob_term_and_condition"},
            new int[] {3},
            new int[] {R.layout.content_bloob_term_and_condition});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar_textview_title"},
            new int[] {2},
            new int[] {R.layout.toolbar_textview_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 4);
        sViewsWithIds.put(R.id.donot_checkbox, 5);
        sViewsWithIds.put(R.id.error_txt, 6);
        sViewsWithIds.put(R.id.bv_confirm, 7);
    }
    
    public TermAndConditionBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    private boolean onChildChange(SingleTextBinding2 child, int childId) {
        if (childId == 0) {
            synchronized(this) {
                // Bit 0x1 marks a change from the observed child, while invalidateAll uses 0x2, so
                // the two causes stay apart in the flags.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs each included binding's pending work within this pass, since both are registered as
        // contained bindings.
        executeBindingsOn(includedToolbar);
        executeBindingsOn(headerInclude);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, even when this binding's own
        // flags are clear.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the one slot declared by the count of 1 passed to the
                // superclass; any other id returns false.
                return onChildChange((SingleTextBinding2) object, fieldId);
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
// Forwarded so the includes observe the same lifecycle as this binding.
includedToolbar.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }
    private TermAndConditionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
            @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.tortarex.main.tortarex.databinding.SingleTextBinding2) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            );
        // Registers headerInclude as a child so its rebind requests go through this binding.
        setContainedBinding(this.headerInclude);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedToolbar = (com.tortarex.main.tortarex.databinding.ToolbarTextviewTitleBinding) bindings[2];
        setContainedBinding(this.includedToolbar);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Must come after includedToolbar is assigned, because invalidateAll calls
        // includedToolbar.invalidateAll and would otherwise hit null.
        invalidateAll();
    }

}
