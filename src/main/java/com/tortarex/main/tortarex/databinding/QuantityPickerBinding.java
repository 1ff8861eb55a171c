/*
 * Binds a quantity dialog layout: minus and plus buttons, a card and two text views are collected
 * into slots 1 to 5 and handed to TwoButtonCardBinding, while the root LinearLayout occupies slot
 * 0. There are no variables or binding expressions. The constructor marks the binding dirty, and
 * executeBindings only clears that state, so a rebind changes no view.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout alert_quantity: finds its views by id and hands them to TwoButtonCardBinding. */
public class QuantityPickerBinding extends TwoButtonCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id's number is its index in the bindings array; for example, quantityTxt maps to 4,
    // which the constructor casts to TextView and passes as the fourth view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.minusButton, 1);
    sViewsWithIds.put(R.id.plusButton, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    sViewsWithIds.put(R.id.quantityTxt, 4);
    sViewsWithIds.put(R.id.unitTxt, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public QuantityPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root and the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private QuantityPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The card is cast to the androidx CardView; a different card class in the layout would fail
    // here.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
