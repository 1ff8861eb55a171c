/*
 * Binds a question layout made of a LinearLayout root, a question TextView and an answers
 * RecyclerView, with no bound variables. Three views are mapped: the parent receives the list and
 * the text, and this class keeps the root. The single scheduled rebind only clears the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class QuestionAnswerBinding extends AlzheimerQuestionFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the question text and slot 2 the answer list. The parent takes them in reverse
        // order, list first.
        sViewsWithIds.put(R.id.question, 1);
        sViewsWithIds.put(R.id.answer_recycler_view, 2);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public QuestionAnswerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private QuestionAnswerBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root has no id entry and was found by its tag; that tag is cleared once mapping is
        // done.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Accepts any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole pass, which ends the pending state set by the
        // constructor.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
