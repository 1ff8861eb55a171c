/*
 * Wraps a card layout for an advice question: a question layout, its text, an arrow image and a
 * paragraph text, with no bound variables. The id table maps each view id to its slot in the array
 * that mapBindings fills. The private constructor hands those slots to the superclass fields.
 * executeBindings only clears the dirty flag, because there is nothing to write.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class GeneralAdviceBinding extends ImageTextCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slots 1 to 4 belong to these ids, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.q_layout, 1);
        sViewsWithIds.put(R.id.general_advice_txt, 2);
        sViewsWithIds.put(R.id.arrowImg, 3);
        sViewsWithIds.put(R.id.para_3, 4);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    public GeneralAdviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a pass does; hasPendingBindings then reports false.
        synchronized (this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    private GeneralAdviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            );
        // The root keeps its own field because the superclass takes only slots 1 to 4; its tag is
        // cleared, then setRootTag links the root view to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
