/*
 * Binds a screen with a loader, coupon area, price texts, parameter list, seek bar and suggestion
 * panel. mapBindings fills a fourteen-slot array. Slots 1 to 11 go to
 * FragmentSmartPackagePlannerBinding, while slots 12 and 13, two text views the parent has no
 * fields for, stay in this class. setData stores a suggested package and sets bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings runs when either bit is set and writes the data's
 * display message and corporate name to those two text views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_smart_package_panner: finds its views by id and hands them to FragmentSmartPackagePlannerBinding. */
public class SmartPackageBinding extends FragmentSmartPackagePlannerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.copy_btn, 2);
    sViewsWithIds.put(R.id.couponLayout, 3);
    sViewsWithIds.put(R.id.couponMessage, 4);
    sViewsWithIds.put(R.id.loader, 5);
    sViewsWithIds.put(R.id.maxPriceText, 6);
    sViewsWithIds.put(R.id.minPriceText, 7);
    sViewsWithIds.put(R.id.parameterRecyclerView, 8);
    sViewsWithIds.put(R.id.seekbar, 9);
    sViewsWithIds.put(R.id.suggestionContent, 10);
    sViewsWithIds.put(R.id.suggestionLoader, 11);
    sViewsWithIds.put(R.id.suggestionMessageText, 12);
    sViewsWithIds.put(R.id.suggestionCorporateText, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView suggestionMessageText;
  @NonNull
  private final android.widget.TextView suggestionCorporateText;

  /**
   * Bit 0x1 means the data changed and bit 0x2 means everything was invalidated. The field starts
   * as all ones, and the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1;

  public SmartPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private SmartPackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.warkiz.widget.IndicatorSeekBar) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.ProgressBar) bindings[11]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.suggestionMessageText = (android.widget.TextView) bindings[12];
    this.suggestionCorporateText = (android.widget.TextView) bindings[13];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This overwrites the flags rather than ORing them, so a pending data bit is dropped. That
      // loses nothing, because 0x2 alone already makes executeBindings rewrite both texts.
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
    // setData is the only way in; passing the data by variable id returns false and stores
    // nothing.
    return false;
  }

  @Override
  public void setData(@Nullable com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel.SuggestedPackageData data) {
    // mData is the inherited field that executeBindings reads. The flag update is locked because
    // executeBindings reads and clears the flags under the same lock.
    this.mData = data;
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
      // The flags are copied and cleared in one locked step, so a setData arriving during this
      // pass sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataDisplayMessage = null;
    java.lang.String dataCorporateName = null;
    com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel.SuggestedPackageData data = this.mData;

    // 0x3 covers both bits. Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so
    // both views are written; if data is still null they get null text.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
        dataDisplayMessage = data.getDisplay_message();
        dataCorporateName = data.getCorporate_name();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggestionMessageText, dataDisplayMessage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggestionCorporateText, dataCorporateName);
    }
  }
}
