/*
 * Binds a layout with a RecyclerView and a ProgressBar inside a root FrameLayout, and hands typed
 * references to them to the superclass. It has no variables, includes or observed fields.
 * invalidateAll sets a single dirty bit and requests a rebind, and executeBindings clears that bit
 * without changing any view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public class VideoQuestionsBinding extends FragmentPreEvaluationQuestionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 1 and the loader slot 2, after the root at slot 0, hence 3
        // slots below.
        sViewsWithIds.put(R.id.videoQuestionRecyclerView, 1);
        sViewsWithIds.put(R.id.loader, 2);
    }

    public VideoQuestionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VideoQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the loader first and the list second, the reverse of their slot
        // order.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (RecyclerView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, but nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
            // True only between invalidateAll and the following executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
