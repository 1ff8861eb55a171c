/*
 * Binds a layout whose root LinearLayout holds one view with ID add_txt, handing both to
 * LinearTextBinding2 and binding no variables. The constructor maps the view tree into a two-slot
 * array, clears the root's binding tag and schedules one bind pass; after that, dirtyFlags only
 * tracks whether that pass has run.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class AddTextBinding extends LinearTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        // add_txt takes slot 1 and slot 0 is the root, which is why mapBindings is sized 2.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.add_txt, 1);
    }

    private long dirtyFlags = -1L;

    public AddTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2,
                        includes, viewsWithIds));
    }

    private AddTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // The layout's binding tag on container is cleared before setRootTag ties this binding to
        // the root.
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses: a full pass is owed, and executeBindings
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is reported as handled and nothing is stored.
        boolean variableSet = true;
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
