/*
 * Binds a product card layout: eighteen id-addressed views are collected into slots 1 to 18 and
 * handed to FreeTxtExactPackageBinding, while the root LinearLayout sits in slot 0. The binding
 * accepts one variable, data, which setVariable routes to setData. That value is only stored, and
 * executeBindings just clears the dirty flags, so no view reads it here. Construction ends with
 * invalidateAll, which leaves one dirty bit and asks for a rebind.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;

/** Binding of layout free_txt_exact_package: finds its views by id and hands them to FreeTxtExactPackageBinding. */
public class ProductCardBinding2 extends FreeTxtExactPackageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must line up with the casts in the private constructor: for example actualPrice
    // goes to slot 1 and is cast to StrikeTextView, and reportingTatText goes to slot 18 and is
    // cast to TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actualPrice, 1);
    sViewsWithIds.put(R.id.addMoreText, 2);
    sViewsWithIds.put(R.id.addToCartButton, 3);
    sViewsWithIds.put(R.id.detailsButton, 4);
    sViewsWithIds.put(R.id.detailsCard, 5);
    sViewsWithIds.put(R.id.discountBadge, 6);
    sViewsWithIds.put(R.id.discountPrice, 7);
    sViewsWithIds.put(R.id.fastingText, 8);
    sViewsWithIds.put(R.id.includedTestsText, 9);
    sViewsWithIds.put(R.id.memberBadge, 10);
    sViewsWithIds.put(R.id.popupButton, 11);
    sViewsWithIds.put(R.id.previouslyBookedLayout, 12);
    sViewsWithIds.put(R.id.previouslyBookedText, 13);
    sViewsWithIds.put(R.id.productName, 14);
    sViewsWithIds.put(R.id.recommendedBadge, 15);
    sViewsWithIds.put(R.id.recommendedDivider, 16);
    sViewsWithIds.put(R.id.recommendedForText, 17);
    sViewsWithIds.put(R.id.reportingTatText, 18);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ProductCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots cover the root plus the eighteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ProductCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 10, 15 and 16 are cast only to View, so those ids may name any view type; the other
    // casts fail at construction if the layout uses a different class.
    super(bindingComponent, root, 0
        , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]);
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
    // Only BR.data is recognised; any other id returns false, meaning this binding has no variable
    // by that id. The value goes through the Object-typed setData, so any type is accepted.
    if (BR.data == variableId) {
      setData((java.lang.Object) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable java.lang.Object data) {
    // Plain assignment to the inherited field: no dirty bit is set and no rebind is requested.
    this.mData = data;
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
