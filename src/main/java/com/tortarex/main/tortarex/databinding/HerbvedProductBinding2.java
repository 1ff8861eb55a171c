/*
 * Binds one product row of herbved_care_row_layout. A ten-slot view array from mapBindings is cast
 * into the parent's fields, with slot 0 as the root ConstraintLayout. setHerbvedData marks flag
 * 0x1 and invalidateAll marks 0x2. When either flag is present, executeBindings copies the item's
 * title, price, MRP and discount strings into four text views. mDirtyFlags, read and cleared under
 * the instance lock, ties the setter, invalidateAll and executeBindings together.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModelNew;

/** Binding of layout herbved_care_row_layout: finds its views by id and hands them to HerbvedProductItemBinding3. */
public class HerbvedProductBinding2 extends HerbvedProductItemBinding3 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only slots 1–4 and 9 have entries here. Slots 5–8, the four text views filled from the data,
    // are located by mapBindings without an id entry, and their tags are cleared in the
    // constructor.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.detailsLayout, 2);
    sViewsWithIds.put(R.id.productImage, 3);
    sViewsWithIds.put(R.id.badgeLayout, 4);
    sViewsWithIds.put(R.id.viewProductButton, 9);
  }

  private long mDirtyFlags = -1;

  public HerbvedProductBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 covers slots 0 through 9, including the 5–8 range that the table skips.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private HerbvedProductBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]);
    // Only the root and the four views that receive data have their tags cleared before setRootTag
    // links the root to this binding.
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.priceText.setTag(null);
    this.originalPriceText.setTag(null);
    this.discountText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses 0x2 rather than 0x1 so a full invalidation is kept apart from the data-changed flag;
      // executeBindings tests 0x3, so either flag rebinds all four texts.
      mDirtyFlags = 0x2L;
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
    // Every variable id is rejected; the row item can only be set with setHerbvedData.
    return false;
  }

  @Override
  public void setHerbvedData(@Nullable HerbvedProductModelNew.HerbvedData data) {
    this.herbvedData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HerbvedProductModelNew.HerbvedData data = herbvedData;
    String title = null;
    String price = null;
    String mrp = null;
    String discount = null;
    // Mask 0x3 covers both the data flag 0x1 and the invalidate flag 0x2. With flags at 0, no view
    // is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      // A null item leaves all four strings null, so the row's texts are cleared rather than
      // keeping the previous item's values.
      if (data != null) {
        title = data.getTitle();
        price = data.getPrice();
        mrp = data.getMrp();
        discount = data.getPercentageDiscount();
      }
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.priceText, price);
      TextViewBindingAdapter.setText(this.originalPriceText, mrp);
      TextViewBindingAdapter.setText(this.discountText, discount);
    }
  }
}
