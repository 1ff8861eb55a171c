/*
 * Binds layout fragment_redeem_gift_card_sheet_new by mapping the root and thirteen views by id,
 * then passing the thirteen to TextInputFormBinding's constructor in slot order. The class has no
 * variables or observed fields, so the dirty flag only goes from 1 after invalidateAll to 0 after
 * executeBindings and no view is written by a bind.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_redeem_gift_card_sheet_new: finds its views by id and hands them to TextInputFormBinding. */
public class RedeemGiftBinding2 extends TextInputFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 13 are given out in the order the ids are put here; slot 0 stays for the root
    // LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputField, 1);
    sViewsWithIds.put(R.id.inputLayout, 2);
    sViewsWithIds.put(R.id.labelText, 3);
    sViewsWithIds.put(R.id.hintText, 4);
    sViewsWithIds.put(R.id.errorText, 5);
    sViewsWithIds.put(R.id.iconImage, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.container, 8);
    sViewsWithIds.put(R.id.progress, 9);
    sViewsWithIds.put(R.id.card, 10);
    sViewsWithIds.put(R.id.buttonText, 11);
    sViewsWithIds.put(R.id.helperText, 12);
    sViewsWithIds.put(R.id.counterText, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public RedeemGiftBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 equals the root slot plus the thirteen id slots; adding an id here needs a larger count
    // and a matching cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private RedeemGiftBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast reads the slot its id was given above, for example slot 1 as the TextInputEditText
    // for inputField and slot 9 as the ProgressBar for progress; a mismatch throws
    // ClassCastException when the binding is built.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.ProgressBar) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]);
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
    // The layout has no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole bind, so hasPendingBindings reports false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
