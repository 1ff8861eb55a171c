/*
 * Binds layout fragment_gift_card_sheet_new by mapping the root and nine views by id and passing
 * the nine to InputFieldsBinding's constructor in slot order. Two text-input pairs, inputField
 * with inputLayout and secondInputField with secondInputLayout, sit in slots 1 and 2 and 7 and 8.
 * No variables or observed fields exist, so a bind only resets the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_gift_card_sheet_new: finds its views by id and hands them to InputFieldsBinding. */
public class RedeemGiftBinding4 extends InputFieldsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root; the ids fill slots 1 to 9, and the casts below depend on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputField, 1);
    sViewsWithIds.put(R.id.inputLayout, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.label, 4);
    sViewsWithIds.put(R.id.icon, 5);
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.secondInputField, 7);
    sViewsWithIds.put(R.id.secondInputLayout, 8);
    sViewsWithIds.put(R.id.helperText, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public RedeemGiftBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 equals the root slot plus nine id slots, so the highest index, 9 for helperText, still
    // fits the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private RedeemGiftBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the slot numbers above, for example slot 3 as the LinearLayout for
    // container and slot 6 as the ProgressBar; a wrong type throws ClassCastException during
    // construction.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (android.widget.TextView) bindings[9]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Requests the first bind with the dirty flag at 1.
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
    // The layout declares no variables, so any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
