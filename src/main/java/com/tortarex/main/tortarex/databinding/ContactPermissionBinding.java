/*
 * Concrete binding for a contact-permission layout that has no bound variables. mapBindings fills
 * a 13-slot array, slots 1 to 12 go to the FragmentReferEarnContactBinding constructor, and slot 0
 * is kept as the root LinearLayout. The dirty-flag bookkeeping follows the usual pattern, but
 * executeBindings has no expressions, so a rebind only clears the pending state.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public class ContactPermissionBinding extends FragmentReferEarnContactBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, and slots 8
     * to 12 have no id entry here.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.yourContact, 1);
        viewIdToIndex.put(R.id.permissionBtn, 2);
        viewIdToIndex.put(R.id.filled_text_input_layout, 3);
        viewIdToIndex.put(R.id.filled_edit_text, 4);
        viewIdToIndex.put(R.id.contactRecylerView, 5);
        viewIdToIndex.put(R.id.contact_loader, 6);
        viewIdToIndex.put(R.id.contactsErrorTxt, 7);
    }

    // views
    private final LinearLayout rootLayout;

    // state
    private long dirtyFlags = -1L;

    public ContactPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns 13 slots; the private constructor
        // then casts each slot to the type the parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdToIndex));
    }

    private ContactPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[7]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (MaterialButton) bindings[2]
                , (TextView) bindings[1], (android.widget.LinearLayout) bindings[8], (android.view.View) bindings[9], (android.view.View) bindings[10], (android.widget.LinearLayout) bindings[11], (android.widget.EditText) bindings[12]);
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view once mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used here; any non-zero value makes hasPendingBindings
            // return true until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, resetting the flags under the lock is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

}
