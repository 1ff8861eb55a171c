/*
 * Builds the binding for one coupon card row. mapBindings walks the inflated tree and fills a
 * 12-slot array from the id table, and the private constructor casts slots 1 to 11 into the
 * parent's fields and keeps slot 0 as the root LinearLayout. The layout has no variables, so after
 * construction the only state is the dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout coupon_card_row: finds its views by id and hands them to DetailsBinding. */
public class CouponBinding extends DetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topLayout, 1);
    sViewsWithIds.put(R.id.infoLayout, 2);
    sViewsWithIds.put(R.id.frameContainer, 3);
    sViewsWithIds.put(R.id.detailsLayout, 4);
    sViewsWithIds.put(R.id.labelText, 5);
    sViewsWithIds.put(R.id.footerLayout, 6);
    sViewsWithIds.put(R.id.valueText, 7);
    sViewsWithIds.put(R.id.statusText, 8);
    // Index 9 is rootLayout, a ConstraintLayout found under the root, while the root LinearLayout
    // itself is slot 0.
    sViewsWithIds.put(R.id.rootLayout, 9);
    sViewsWithIds.put(R.id.footerText, 10);
    sViewsWithIds.put(R.id.expiryText, 11);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true even before invalidateAll
   * narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1;

  public CouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view the layout declares under that id, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last so the first scheduled bind runs only after every field and the root tag are in
    // place.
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
