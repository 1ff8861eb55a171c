/*
 * Binds an inflated layout to CheckoutPaymentSummaryBinding. mapBindings walks the views into an
 * 18-slot array guided by the static id table. The private constructor casts slots 1 to 17 into
 * the parent's fields, keeps the root from slot 0, and then invalidateAll schedules a first
 * rebind. Nothing is bound to data, so a rebind only resets mDirtyFlags to 0.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout checkout_payment_summary: finds its views by id and hands them to CheckoutPaymentSummaryBinding. */
public class CheckoutPaymentSummaryBindingImpl extends CheckoutPaymentSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null means the layout includes no other binding layouts. mapBindings creates no child
    // bindings, so hasPendingBindings only needs to check this binding's own flag.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.couponDiscountRow, 1);
    sViewsWithIds.put(R.id.couponDiscountText, 2);
    sViewsWithIds.put(R.id.couponPercentageRow, 3);
    sViewsWithIds.put(R.id.couponPercentageText, 4);
    sViewsWithIds.put(R.id.couponSavingsRow, 5);
    sViewsWithIds.put(R.id.flatDiscountAmount, 6);
    sViewsWithIds.put(R.id.flatDiscountLabel, 7);
    sViewsWithIds.put(R.id.flatDiscountRow, 8);
    sViewsWithIds.put(R.id.membershipPriceText, 9);
    sViewsWithIds.put(R.id.membershipRow, 10);
    sViewsWithIds.put(R.id.savedMessageText, 11);
    sViewsWithIds.put(R.id.specialDiscountAmount, 12);
    sViewsWithIds.put(R.id.specialDiscountLabel, 13);
    sViewsWithIds.put(R.id.specialDiscountRow, 14);
    sViewsWithIds.put(R.id.voucherAmountText, 15);
    sViewsWithIds.put(R.id.voucherRow, 16);
    sViewsWithIds.put(R.id.voucherTermsButton, 17);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CheckoutPaymentSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: slot 0 for the root and slots 1 to 17 for the ids above. For example,
    // voucherTermsButton at 17 is the last index an 18-element array allows.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private CheckoutPaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[17]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that every field is assigned before a rebind is requested; requestRebind
    // schedules executeBindings for later rather than running it inline.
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
    // With _localFieldCount 0, no observable is registered, so no localFieldId can arrive, and
    // false reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
