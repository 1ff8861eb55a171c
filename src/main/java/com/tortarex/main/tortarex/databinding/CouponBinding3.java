/*
 * Binds an inflated screen's views to typed fields. The id table gives eight views fixed slots,
 * and mapBindings fills a nine-slot array from the tree. The constructor then casts slots 1 to 8
 * into the parent in that order before tagging the root and scheduling a bind. The flag methods
 * carry no data, since the layout has no variables.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout activity_coupon: finds its views by id and hands them to ActivityCouponBinding. */
public class CouponBinding3 extends ActivityCouponBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // applyBTN and applyButton are distinct ids with distinct slots, 1 and 8, and both are cast to
    // MaterialButton. The two text inputs at 3 and 7 are likewise separate, and they are cast to
    // different types.
    sViewsWithIds.put(R.id.applyBTN, 1);
    sViewsWithIds.put(R.id.couponFragmentContainerView, 2);
    sViewsWithIds.put(R.id.edCouponCodeTITiet, 3);
    sViewsWithIds.put(R.id.edCouponCodeTITil, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    // tvGeneralOTPCBFragmentContainer is read as a CoordinatorLayout at slot 6, so a view of
    // another type under that id would fail the cast.
    sViewsWithIds.put(R.id.tvGeneralOTPCBFragmentContainer, 6);
    sViewsWithIds.put(R.id.couponEditText, 7);
    sViewsWithIds.put(R.id.applyButton, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public CouponBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CouponBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
        , (android.widget.EditText) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting the flag inside the lock keeps it from racing the reset in executeBindings, and
    // requestRebind is called after the lock is released.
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
