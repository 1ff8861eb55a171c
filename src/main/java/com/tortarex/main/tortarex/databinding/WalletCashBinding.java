/*
 * Connects the wallet layout's views to the fields of FragmentWalletBinding. The public
 * constructor has mapBindings collect the root and 27 id-tagged views into one array. The private
 * constructor casts each slot to its widget type, passes the views to the parent in slot order,
 * keeps the root LinearLayout and marks the binding dirty. There are no variables or observed
 * fields, so a rebind does no view work and only clears the flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_wallet: finds its views by id and hands them to FragmentWalletBinding. */
public class WalletCashBinding extends FragmentWalletBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the array index the private constructor reads for that view, running from 1
    // to 27. For example, amountInput lands at bindings[10] and is cast to TextInputEditText.
    sViewsWithIds.put(R.id.walletContainer, 1);
    sViewsWithIds.put(R.id.addMoneyButton, 2);
    sViewsWithIds.put(R.id.balanceText, 3);
    sViewsWithIds.put(R.id.balanceLabel, 4);
    sViewsWithIds.put(R.id.amountText, 5);
    sViewsWithIds.put(R.id.titleText, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.fragmentHost, 8);
    sViewsWithIds.put(R.id.amountLayout, 9);
    sViewsWithIds.put(R.id.amountInput, 10);
    sViewsWithIds.put(R.id.errorText, 11);
    sViewsWithIds.put(R.id.walletIcon, 12);
    sViewsWithIds.put(R.id.closeIcon, 13);
    sViewsWithIds.put(R.id.emptyLayout, 14);
    sViewsWithIds.put(R.id.contentLayout, 15);
    sViewsWithIds.put(R.id.balanceCard, 16);
    sViewsWithIds.put(R.id.progressBar, 17);
    sViewsWithIds.put(R.id.historyLayout, 18);
    sViewsWithIds.put(R.id.infoIcon, 19);
    sViewsWithIds.put(R.id.tabLayout, 20);
    sViewsWithIds.put(R.id.transactionsTitle, 21);
    sViewsWithIds.put(R.id.noDataText, 22);
    sViewsWithIds.put(R.id.statusText, 23);
    sViewsWithIds.put(R.id.bottomLayout, 24);
    sViewsWithIds.put(R.id.footerText, 25);
    sViewsWithIds.put(R.id.hintText, 26);
    sViewsWithIds.put(R.id.partnerLayout, 27);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set. invalidateAll narrows it to one bit, executeBindings clears it, and
   * hasPendingBindings reports any nonzero value.
   */
  private long mDirtyFlags = -1;

  public WalletCashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 slots: index 0 for the root and one for each of the 27 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private WalletCashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields. The casts follow the slot numbers above, so an
    // id added or renumbered there needs its cast moved to match, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.fragment.app.FragmentContainerView) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (com.google.android.material.card.MaterialCardView) bindings[16]
        , (android.widget.ProgressBar) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (com.google.android.material.tabs.TabLayout) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.LinearLayout) bindings[27]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view so it
    // can be looked up from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it at once.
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
      // Clearing the flag is the whole rebind, and it is what makes hasPendingBindings return
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
