/*
 * Resolves the views of a checkable family member card into the ItemCheckableCardBinding base
 * class and binds no data to them. The public constructor scans the root into 10 slots: slot 0 is
 * the tagged card and slots 1 to 4 come from viewIdMap. The private constructor passes them on,
 * and the flag methods only track whether a pass is pending, since executeBindings writes nothing.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public class FamilyMemberItemBinding extends ItemCheckableCardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1; executeBindings clears
     * it.
     */
    private long dirtyFlags = -1L;

    public FamilyMemberItemBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {

        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 10,
                        includedLayouts, viewIdMap
                )
        );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }

    static {
        includedLayouts = null;
        // The check box, name, relation and gender-age views have ids but no binding tags, so they
        // are found by id into slots 1 to 4.
        viewIdMap = new SparseIntArray();
        FamilyMemberItemBinding.viewIdMap.put(R.id.m_check, 1);
        FamilyMemberItemBinding.viewIdMap.put(R.id.memberName, 2);
        FamilyMemberItemBinding.viewIdMap.put(R.id.memberRelation, 3);
        FamilyMemberItemBinding.viewIdMap.put(R.id.genderAge, 4);
    }

    private FamilyMemberItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {

        // Arguments follow the base class order, not slot order: slot 4 (genderAge) comes before
        // slot 1 (m_check).
        super(
                bindingComponent, root, 0,
                (MaterialCardView) bindings[0],
                (TextView) bindings[4],
                (CheckBox) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3], (com.google.android.material.card.MaterialCardView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.CheckBox) bindings[9]);
        // Clears the card's binding tag now that its view is resolved.
        cardView.setTag((Object) null);
        setRootTag(root);
        // Marks the binding pending so a first pass runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            @Nullable Object object,
            int fieldId
    ) {

        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {

        // Returns true for any id while storing nothing; executeBindings reads no variable.
        return true;
    }
}
