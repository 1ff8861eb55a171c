/*
 * Binds a form layout with ten views found by ID under a root ConstraintLayout. Those views and
 * four more slots are passed to FormFieldsBinding, and the root is kept here. No variables are
 * bound, so executeBindings only clears the dirty flag set by invalidateAll.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class PersonalDetailsBinding extends FormFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 10 come from these IDs in the order listed; slot 0 is the root.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.full_name, 1);
        viewsWithIds.put(R.id.name, 2);
        viewsWithIds.put(R.id.layout_32, 3);
        viewsWithIds.put(R.id.dob_txt, 4);
        viewsWithIds.put(R.id.dob, 5);
        viewsWithIds.put(R.id.linearLayout33, 6);
        viewsWithIds.put(R.id.gender_txt, 7);
        viewsWithIds.put(R.id.gender, 8);
        viewsWithIds.put(R.id.edu_txt, 9);
        viewsWithIds.put(R.id.edu, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long dirtyFlags = -1L;
    public PersonalDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The fifteen slots are the root, the ten IDs, and four more that the superclass call
        // reads as slots 11 to 14.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 15,
                        includes, viewsWithIds));
    }

    private PersonalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 5 comes
        // first and slot 4 second.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14]);
        // The root is kept here because the superclass constructor takes no root layout. Its tag
        // is cleared before setRootTag runs.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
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
            // dirtyFlags is nonzero from construction until executeBindings runs, so this reports
            // true until the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every id is reported as handled, though no variable is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
