/*
 * Binds the feedback form: a ConstraintLayout root, four text views, a RatingBar, a
 * TextInputLayout wrapping the txt_feedback edit field, and the submit_btn Button. The private
 * constructor reads a nine-slot array from mapBindings by index and passes it to the base class,
 * while the root stays in mboundView0. invalidateAll marks the binding dirty and schedules a
 * rebind, and executeBindings only clears the flag. The rating and text input are therefore never
 * read or written through this class.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public class FeedbackBinding extends ContentVideoCallThankyouBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow these puts, not the order of the constructor arguments. For example,
        // ratingBar is slot 4 but the base class's second view argument.
        sViewsWithIds.put(R.id.textView41, 1);
        sViewsWithIds.put(R.id.textView42, 2);
        sViewsWithIds.put(R.id.textView43, 3);
        sViewsWithIds.put(R.id.ratingBar, 4);
        sViewsWithIds.put(R.id.textView44, 5);
        sViewsWithIds.put(R.id.outlinedTextField, 6);
        sViewsWithIds.put(R.id.txt_feedback, 7);
        sViewsWithIds.put(R.id.submit_btn, 8);
    }

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order is the base class's. The slot numbers tie each cast to the id map above,
        // and a wrong number fails at inflation with a ClassCastException.
        super(bindingComponent, root, 0, (TextInputLayout) bindings[6], (RatingBar) bindings[4], (Button) bindings[8], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5], (TextInputEditText) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the root's layout tag so that setRootTag can attach this binding instead.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id, known or not, returns true without anything being stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is reset under the same lock invalidateAll uses. An invalidateAll that runs
            // after this reset leaves a fresh non-zero flag and a new rebind request.
            this.mDirtyFlags = 0;
        }
    }
}
