/*
 * Connects the views of one transaction row layout to the fields of WalletTxnHistoryBinding.
 * mapBindings gathers the root and nine id-tagged views into a ten-slot array. The private
 * constructor casts slots 1 to 9 in order for the parent and keeps slot 0 as the root
 * LinearLayout. invalidateAll then marks the binding dirty and requests a rebind, which only
 * clears the flag because there are no variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout h_cash_transaction_row: finds its views by id and hands them to WalletTxnHistoryBinding. */
public class WalletCreditBinding extends WalletTxnHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are array indexes: cardView is bindings[1] and becomes the MaterialCardView
    // argument, and statusText is bindings[9], the last one.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.iconImage, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.leftContainer, 5);
    sViewsWithIds.put(R.id.rightContainer, 6);
    sViewsWithIds.put(R.id.amountText, 7);
    sViewsWithIds.put(R.id.dateText, 8);
    sViewsWithIds.put(R.id.statusText, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public WalletCreditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: index 0 for the root and 1 to 9 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private WalletCreditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must follow the slot numbers; a view taken from the wrong index fails its
    // cast during construction.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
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
    // No observable fields are tracked, so a change is never reported as needing a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
