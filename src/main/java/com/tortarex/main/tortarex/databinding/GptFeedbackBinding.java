/*
 * Binds a feedback panel, passing its views to AbstractGptFeedbackBinding: a close button, title,
 * text and disclaimer, like and dislike buttons, a progress bar, error text, divider views and two
 * Groups. All views are found once, when the object is built. There are no variables and no
 * observed fields, so the dirty flag only records that a rebind is pending. The constructor sets
 * the flag through invalidateAll, and executeBindings clears it without writing to any view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public class GptFeedbackBinding extends AbstractGptFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the fourteen IDs take slots 1 to 14.
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.line_view_1, 3);
        sViewsWithIds.put(R.id.gpt_txt, 4);
        sViewsWithIds.put(R.id.line_view, 5);
        sViewsWithIds.put(R.id.disclaimer_title, 6);
        sViewsWithIds.put(R.id.disclaimer_txt, 7);
        sViewsWithIds.put(R.id.helpful, 8);
        sViewsWithIds.put(R.id.like, 9);
        sViewsWithIds.put(R.id.dislike, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.like_group, 13);
        sViewsWithIds.put(R.id.all_group, 14);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public GptFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indexes 0 to 15, the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private GptFeedbackBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example, the
        // first argument is slot 14, the all_group Group, and the second is slot 1, the close
        // ImageButton.
        super(bindingComponent, root, 0
                , (Group) bindings[14]
                , (ImageButton) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (MaterialButton) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (MaterialButton) bindings[9]
                , (Group) bindings[13]
                , (View) bindings[5]
                , (View) bindings[3]
                , (ProgressBar) bindings[11]
                , (TextView) bindings[2], (com.google.android.material.button.MaterialButton) bindings[15]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this binding's only flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are declared, so the id is ignored and true is returned.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // There are no observed fields, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to bind, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
