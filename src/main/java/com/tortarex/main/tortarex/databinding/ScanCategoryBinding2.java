/*
 * Binds layout home_scan_row to a ScanCategoryResponse.ScanData. The value can arrive through
 * setVariable with BR.scanData or through a direct call to setScanData. Either path stores it,
 * sets dirty bit 0x1, notifies observers of the scanData property and requests a rebind.
 * executeBindings then writes the category name into titleText and passes the price, turned into a
 * String, through setRupeesAmount into priceText. The six views listed in sViewsWithIds go to the
 * parent ScanCategoryBinding.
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

/** Binding of layout home_scan_row: finds its views by id and hands them to ScanCategoryBinding. */
public class ScanCategoryBinding2 extends ScanCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.iconImage, 2);
    sViewsWithIds.put(R.id.actionButton, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.titleText, 5);
    sViewsWithIds.put(R.id.priceText, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 is the scanData change and bit 0x2 the full rebind from invalidateAll. The starting
   * value -1 means both bits are set.
   */
  private long mDirtyFlags = -1;

  public ScanCategoryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ScanCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // Only BR.scanData is accepted. For any other id nothing is stored, and false tells the caller
    // that the variable does not belong to this layout. A value of another type fails the cast
    // with a ClassCastException.
    if (BR.scanData == variableId) {
      setScanData((com.tortarex.main.tortarex.scans.models.ScanCategoryResponse.ScanData) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setScanData(@Nullable com.tortarex.main.tortarex.scans.models.ScanCategoryResponse.ScanData scanData) {
    this.mScanData = scanData;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the scanData property are told of the change before the rebind is scheduled.
    notifyPropertyChanged(BR.scanData);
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
      // Taking and zeroing the flags under the lock lets a later setScanData set a new bit, which
      // the next pass then picks up.
      mDirtyFlags = 0;
    }
    java.lang.String scanDataCategoryName = null;
    java.lang.Integer scanDataPrice = null;
    com.tortarex.main.tortarex.scans.models.ScanCategoryResponse.ScanData scanData = this.mScanData;

    // 0x3 matches the scanData bit or the full-rebind bit.
    if ((dirtyFlags & 0x3L) != 0) {
      // Without scanData, both locals stay null and titleText is given null text. With data, a
      // price of 499 reaches setRupeesAmount as "499".
      if (scanData != null) {
        // read scanData.category_name
        scanDataCategoryName = scanData.getCategory_name();
        // read scanData.price
        scanDataPrice = scanData.getPrice();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, scanDataCategoryName);
      com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setRupeesAmount(this.priceText, java.lang.String.valueOf(scanDataPrice));
    }
  }
}
