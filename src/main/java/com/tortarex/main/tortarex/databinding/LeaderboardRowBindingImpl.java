/*
 * Backs a leaderboard table layout that declares no variables. The constructor resolves 11 views
 * from the root, passes ten of them to TableRowBinding and keeps the root TableLayout itself.
 * Nothing is copied into the views, so executeBindings only clears dirtyFlags, and
 * hasPendingBindings reports true until that first pass has run.
 */
package com.tortarex.main.tortarex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tortarex.main.tortarex.R;

public class LeaderboardRowBindingImpl extends TableRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 5 come from these ids; slots 6 to 10 are read by index in the constructor
        // without appearing here.
        sViewsWithIds.put(R.id.tableRow, 1);
        sViewsWithIds.put(R.id.rank, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.mobile, 4);
        sViewsWithIds.put(R.id.contribution, 5);
    }

    /**
     * Starts with every bit set until invalidateAll sets 0x1, the only bit this binding uses.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final android.widget.TableLayout tableLayout;

    public LeaderboardRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings returns 11 slots, with slot 0 holding the root TableLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LeaderboardRowBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]
            , (android.widget.TableRow) bindings[1], (android.view.View) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10]);
        this.tableLayout = (android.widget.TableLayout) bindings[0];
        // Only the root's binding marker is cleared here.
        this.tableLayout.setTag(null);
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, yet nothing is stored, since this binding has
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag under the lock; there are no expressions, so nothing is written to
        // the views.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
