/*
 * Binds a timed question screen: a LinearLayout root with a question text, a RecyclerView of
 * answers and a timer text, which it passes to AlzheimerAnimalFragmentBinding. The public
 * constructor maps the view tree into four slots through the static id table. The private
 * constructor casts the slots, keeps the root locally and marks the binding dirty. executeBindings
 * only resets that flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class QuestionTimerBinding extends AlzheimerAnimalFragmentBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Root in slot 0 and these ids in slots 1 to 3 give the size of 4 passed to mapBindings.
        viewIds.put(R.id.question, 1);
        viewIds.put(R.id.answer_recycler_view, 2);
        viewIds.put(R.id.timer_txt, 3);
    }
    @NonNull
    private final LinearLayout questionLayout;

    public QuestionTimerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private QuestionTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base's, not the slots': the answers RecyclerView from slot 2 comes
        // first, then the question from slot 1, then the timer from slot 3.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
        );
        this.questionLayout = (LinearLayout) bindings[0];
        // The marker tag is cleared on the root before setRootTag stores this binding on it.
        this.questionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, then requests a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings runs, since the constructor invalidates.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
