/*
 * Binds one review package row to an order detail. Three ids map to slots 1 to 3, and the
 * constructor hands the title text, value text and a constraint layout to OrderDetailItemBinding.
 * setVariable accepts only the orderDetail id. It stores the object, marks bit 0x1 and schedules a
 * rebind. On the next pass, executeBindings copies the detail's name and price into the two text
 * views. mDirtyFlags is touched only under the instance lock.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout review_package_item: finds its views by id and hands them to OrderDetailItemBinding. */
public class OrderDetailBindingImpl extends OrderDetailItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.valueText, 2);
    sViewsWithIds.put(R.id.rootLayout, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public OrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 4, three mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]);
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
    // Any other id returns false untouched. For the accepted id, a value that is not an
    // OrderDetail throws ClassCastException on the cast below.
    if (com.tortarex.main.tortarex.BR.orderDetail == variableId) {
      this.mOrderDetail = (com.tortarex.main.tortarex.models.ReviewAddOnResponse.OrderDetail) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before the detail is read, so a setVariable that lands after this
    // point marks the flags again and schedules a further pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The flags are not checked, so every pass rewrites both texts. When the detail is null, both
    // views keep whatever text they last showed.
    if (mOrderDetail != null) {
      // For example, a detail with name "Lipid Profile" and price "499" puts "Lipid Profile" in
      // titleText and "499" in valueText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mOrderDetail.name);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, mOrderDetail.price);
    }
  }
}
