/*
 * Wires the layout myop_payment_summary. Mapping fills four slots, with the root LinearLayout at 0
 * and healthCashRow, summaryCard and walletRow at 1 to 3, and the constructor passes slots 1 to 3
 * up to MyopPaymentSummaryBinding. No expression is bound, so the dirty flag only tracks whether
 * the first pass is still pending.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout myop_payment_summary: finds its views by id and hands them to MyopPaymentSummaryBinding. */
public class MyopPaymentSummaryBindingImpl extends MyopPaymentSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.healthCashRow, 1);
    sViewsWithIds.put(R.id.summaryCard, 2);
    sViewsWithIds.put(R.id.walletRow, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public MyopPaymentSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids; the array must be at least one larger than the
    // highest index, here 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MyopPaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapping has read it; setRootTag then attaches this binding to
    // the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The initial -1 has every bit set; this narrows it to the one bit in use before the first
      // pass is requested.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        // True from construction until the first executeBindings runs, and again after each
        // invalidateAll.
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
    // No observable object is tracked, so no change notification marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to apply, the pass only clears the flag, so hasPendingBindings then returns
      // false.
      mDirtyFlags = 0;
    }
  }
}
