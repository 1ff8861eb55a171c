/*
 * Binds a cart row for one member: a header with name, age/gender and position, a card holding an
 * inner RecyclerView, a test count and an add-test button. No variables are bound. Construction
 * maps nine views, passes eight to the parent and keeps the ConstraintLayout root. It then
 * requests one rebind, whose only effect is clearing the dirty flag, so any row content has to be
 * set by callers through the parent's view fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class MemberCartBinding extends CartOuterItemRowBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1–8. Slot 0 is left for the root, which has no id entry and is found by
        // its tag.
        sViewsWithIds.put(R.id.memberLayout, 1);
        sViewsWithIds.put(R.id.memberName, 2);
        sViewsWithIds.put(R.id.memberAgeGender, 3);
        sViewsWithIds.put(R.id.memberPosition, 4);
        sViewsWithIds.put(R.id.cartCardView, 5);
        sViewsWithIds.put(R.id.outerCartRecyclerView, 6);
        sViewsWithIds.put(R.id.testCount, 7);
        sViewsWithIds.put(R.id.addTestButton, 8);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public MemberCartBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sViewsWithIds));
    }

    private MemberCartBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // The argument order differs from slot order: the button in slot 8 comes first, then the
        // card in slot 5. Each cast must match the type at its slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, so the scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since no view here gets a bound value.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
