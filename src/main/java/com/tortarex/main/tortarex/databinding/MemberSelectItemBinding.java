/*
 * Maps seven child views by id plus the root card, then hands them to GenderMemberBindingBase. The
 * public constructor runs mapBindings over the view tree, which fills an array where slot 0 is the
 * root and slots 1 to 7 follow sViewsWithIds. The private constructor casts each slot to the type
 * the base constructor expects. No variables are held, so executeBindings only clears the dirty
 * flags.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import com.tortarex.main.tortarex.R;

public class MemberSelectItemBinding extends GenderMemberBindingBase
{
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes
            = null;
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // The numbers are slots in the mapBindings array and must stay below the size 8 passed in
        // the public constructor.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.gender_icon, 2);
        sViewsWithIds.put(R.id.lLayout, 3);
        sViewsWithIds.put(R.id.member_name, 4);
        sViewsWithIds.put(R.id.gender_age, 5);
        sViewsWithIds.put(R.id.relation, 6);
        sViewsWithIds.put(R.id.select, 7);
    }

    public MemberSelectItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MemberSelectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 5 (gender_age) goes first, and slot 0, the root card, goes sixth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            );
        this.memberCard.setTag(null);
        setRootTag(root);
        // invalidateAll sets the dirty flag to 0x1 and requests a rebind, so hasPendingBindings
        // reports true until executeBindings zeroes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this class declares no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
