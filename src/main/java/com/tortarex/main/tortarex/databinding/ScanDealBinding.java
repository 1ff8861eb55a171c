/*
 * Binds layout category_scan_row to a TestMappedData value. setTestData stores it, marks dirty bit
 * 0x1, notifies observers of every property through BR._all and requests a rebind. executeBindings
 * then sets the package name as the title and formats the actual and tortarex prices with the
 * rupees_sign_with_amount string resource into the strike text and subtitle views. Bit 0x1 is also
 * the full-rebind bit, so invalidateAll and setTestData lead to the same pass. setVariable accepts
 * no id, so the value reaches this binding only through setTestData.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout category_scan_row: finds its views by id and hands them to StrikeTestItemBinding. */
public class ScanDealBinding extends StrikeTestItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.strikeText, 1);
    sViewsWithIds.put(R.id.checkBox, 2);
    sViewsWithIds.put(R.id.card, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.subtitleText, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ScanDealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ScanDealBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[1]
        , (android.widget.CheckBox) bindings[2]
        , (com.google.android.material.card.MaterialCardView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only dirty bit this binding uses; full rebinds and testData changes share it.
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
  public void setTestData(@Nullable com.tortarex.main.tortarex.scans.models.TestMappedData testData) {
    this.mTestData = testData;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // BR._all tells observers that all properties may have changed, not just one.
    notifyPropertyChanged(com.tortarex.main.tortarex.BR._all);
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
    // The field is read once, so the whole pass uses one consistent value even if setTestData runs
    // meanwhile.
    com.tortarex.main.tortarex.scans.models.TestMappedData testData = mTestData;
    String testDataPackageName = null;
    String testDataActualPrice = null;
    String testDataTortarexPrice = null;

    if ((dirtyFlags & 0x1L) != 0) {
      // With a null testData all three texts stay null and are still set on the views, which
      // empties the row.
      if (testData != null) {
        // read testData.packageName
        testDataPackageName = testData.getPackageName();
        // read @string/rupees_sign_with_amount(testData.actualPrice), @string/rupees_sign_with_amount(testData.tortarexPrice)
        if (testData.getActualPrice() != null) {
          // The price is turned into a String and passed as the resource's format argument; for
          // example, an actual price of 1200 is formatted with "1200" as the argument. A null
          // price skips formatting and leaves that text null.
          testDataActualPrice = getRoot().getResources().getString(R.string.rupees_sign_with_amount, String.valueOf(testData.getActualPrice()));
        }
        if (testData.getTortarexPrice() != null) {
          testDataTortarexPrice = getRoot().getResources().getString(R.string.rupees_sign_with_amount, String.valueOf(testData.getTortarexPrice()));
        }
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, testDataPackageName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikeText, testDataActualPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, testDataTortarexPrice);
    }
  }
}
