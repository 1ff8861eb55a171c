/*
 * Connects an inflated layout to CheckoutFooterSectionBinding. The public constructor asks
 * ViewDataBinding.mapBindings to walk the view tree into a 28-slot array, guided by the id-to-slot
 * table built in the static block. The private constructor casts slots 1 to 27 into the parent's
 * fields, keeps slot 0 as the root and marks the binding dirty. The layout has no variables or
 * observed fields, so mDirtyFlags is the only state: invalidateAll sets it, executeBindings clears
 * it and hasPendingBindings reads it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout checkout_footer_section: finds its views by id and hands them to CheckoutFooterSectionBinding. */
public class CheckoutFooterSectionBindingImpl extends CheckoutFooterSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot's value is cast into the constructor argument at the same position; slot 1 becomes
    // the first argument after _localFieldCount. Adding a view therefore needs a new slot here, a
    // larger array size below and a new argument in the matching place.
    sViewsWithIds.put(R.id.amountText, 1);
    sViewsWithIds.put(R.id.convenienceFeeLayout, 2);
    sViewsWithIds.put(R.id.convenienceFeePrice, 3);
    sViewsWithIds.put(R.id.couponPrice, 4);
    sViewsWithIds.put(R.id.customersView, 5);
    sViewsWithIds.put(R.id.dietConsultPrice, 6);
    sViewsWithIds.put(R.id.dietConsultRow, 7);
    sViewsWithIds.put(R.id.ecashPrice, 8);
    sViewsWithIds.put(R.id.footerButton, 9);
    sViewsWithIds.put(R.id.footerTotal, 10);
    sViewsWithIds.put(R.id.giftCardAmountText, 11);
    sViewsWithIds.put(R.id.giftCardLayout, 12);
    sViewsWithIds.put(R.id.giftCardRow, 13);
    sViewsWithIds.put(R.id.gyftrAmountText, 14);
    sViewsWithIds.put(R.id.gyftrLayout, 15);
    sViewsWithIds.put(R.id.hardCopyAmountText, 16);
    sViewsWithIds.put(R.id.hardCopyLayout, 17);
    sViewsWithIds.put(R.id.hardCopyPrice, 18);
    sViewsWithIds.put(R.id.hcashAmountText, 19);
    sViewsWithIds.put(R.id.hCashFooter, 20);
    sViewsWithIds.put(R.id.hcashLayout, 21);
    sViewsWithIds.put(R.id.memberAmountText, 22);
    sViewsWithIds.put(R.id.memberLayout, 23);
    sViewsWithIds.put(R.id.onlineDiscountPrice, 24);
    sViewsWithIds.put(R.id.voucherDiscountLayout, 25);
    sViewsWithIds.put(R.id.walletDiscountText, 26);
    sViewsWithIds.put(R.id.walletFooter, 27);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CheckoutFooterSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 28 is the root in slot 0 plus the 27 ids mapped above. The size must exceed the highest slot
    // number, or mapping that view would overrun the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private CheckoutFooterSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 observed fields means ViewDataBinding tracks none, which leaves onFieldChange
    // nothing to handle. Each cast throws ClassCastException if the view under that id has another
    // type.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.LinearLayout) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.LinearLayout) bindings[27]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the plain tag that mapBindings used to recognise the root, before setRootTag records
    // this binding on the same view.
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
