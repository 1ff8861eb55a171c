/*
 * Connects the fragment_select_date_time views to SelectDateTimeFragmentBinding without binding
 * any data. The constructor maps the view tree once into an 11-slot array through the static id
 * table. It passes slots 1 to 10 to the superclass and keeps slot 0 as the root LinearLayout. A
 * single dirty bit, read and written under the instance lock, records whether a bind is pending:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_select_date_time: finds its views by id and hands them to SelectDateTimeFragmentBinding. */
public class DateTimeSelectBinding extends SelectDateTimeFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id is mapped to the slot that mapBindings fills, and that slot must match the argument
    // order in the private constructor: errorText lands in slot 1 and is passed first, and
    // timeLayout lands in slot 10 and is passed last.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.errorText, 1);
    sViewsWithIds.put(R.id.inputLayout, 2);
    sViewsWithIds.put(R.id.labelText, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.inputField, 5);
    sViewsWithIds.put(R.id.titleText, 6);
    sViewsWithIds.put(R.id.dateLayout, 7);
    sViewsWithIds.put(R.id.cardView, 8);
    sViewsWithIds.put(R.id.timeSpinner, 9);
    sViewsWithIds.put(R.id.timeLayout, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, and only
   * executeBindings returns it to zero.
   */
  private long mDirtyFlags = -1;

  public DateTimeSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots are the ten ids in the table plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DateTimeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[8]
        , (android.widget.Spinner) bindings[9]
        , (android.widget.LinearLayout) bindings[10]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag once the view tree has been mapped; setRootTag then stores this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // mDirtyFlags is only read or written inside this lock, so a rebind request and a check or
      // clear on another thread never see a half-updated value.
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
    // Returns false for every id, because the layout has no variables to set through this path.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so a pass only marks the binding clean, and
    // hasPendingBindings then reports false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
