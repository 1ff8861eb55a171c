/*
 * Binds a layout that holds a question text and a date input and has no variables. The constructor
 * passes the views to the parent binding and keeps the root here. The 0x1 flag set by the
 * constructor's invalidateAll is cleared by the first executeBindings, which does nothing else.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;

public class QuestionDateBinding extends AlzhemierDateFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the question to slot 1 and the date input to slot 2; the root is slot 0, giving an
        // array of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question, 1);
        sViewsWithIds.put(R.id.date_input_txt, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public QuestionDateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QuestionDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending so that hasPendingBindings returns true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
