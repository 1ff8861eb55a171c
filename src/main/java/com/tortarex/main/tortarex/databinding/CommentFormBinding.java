/*
 * Wires the bottom sheet for a free-text reason: two buttons, an input and its layout. The static
 * table gives each view id a slot from 1 to 4, mapBindings fills a five-slot array, and the
 * private constructor passes the cast slots to CancelOtherBottomSheetBinding. No data is bound;
 * the dirty flag only tracks whether a pass is owed, and executeBindings just clears it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_cancel_other_bottom_sheet: finds its views by id and hands them to CancelOtherBottomSheetBinding. */
public class CommentFormBinding extends CancelOtherBottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 4 both become MaterialButton in the constructor, so swapping the cancel and
    // submit ids here would swap the two button fields with no error.
    sViewsWithIds.put(R.id.cancelButton, 1);
    sViewsWithIds.put(R.id.reasonInput, 2);
    sViewsWithIds.put(R.id.reasonLayout, 3);
    sViewsWithIds.put(R.id.submitButton, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CommentFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CommentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // No variables exist here, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the only work here, which ends the pending state that invalidateAll
    // began.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
