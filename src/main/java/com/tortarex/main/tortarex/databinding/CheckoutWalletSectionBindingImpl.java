/*
 * Fills CheckoutWalletSectionBinding from an inflated layout. mapBindings places the root in slot
 * 0 and the eleven mapped views in slots 1 to 11 of a 12-slot array. The private constructor casts
 * them into the parent's fields. The binding tracks no data, so after construction its only work
 * is managing the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout checkout_wallet_section: finds its views by id and hands them to CheckoutWalletSectionBinding. */
public class CheckoutWalletSectionBindingImpl extends CheckoutWalletSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.availableBalanceText, 1);
    sViewsWithIds.put(R.id.balanceText, 2);
    sViewsWithIds.put(R.id.deductionText, 3);
    sViewsWithIds.put(R.id.hCashCheckBox, 4);
    sViewsWithIds.put(R.id.hCashLayout, 5);
    sViewsWithIds.put(R.id.secondLinearLayout, 6);
    sViewsWithIds.put(R.id.termsView, 7);
    sViewsWithIds.put(R.id.walletAmountText, 8);
    sViewsWithIds.put(R.id.walletBalanceText, 9);
    sViewsWithIds.put(R.id.walletCheckBox, 10);
    sViewsWithIds.put(R.id.walletLayout, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1 marks everything dirty from creation. The constructor's invalidateAll then sets 0x1,
   * executeBindings resets it to 0, and hasPendingBindings returns false until invalidateAll runs
   * again.
   */
  private long mDirtyFlags = -1;

  public CheckoutWalletSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CheckoutWalletSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order: bindings[4] and bindings[10] are the two CheckBoxes, so a view of
    // another type under either id throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.LinearLayout) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags so that this write and the reset in executeBindings do not
    // interleave when they run on different threads.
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
