/*
 * Binds one diet_time_slot_row, whose only mapped view is a MaterialButton, to a Diets value.
 * setDiet stores the value, sets the dirty bit and requests a rebind. executeBindings clears the
 * bit under the lock and, when it was set, writes the diet's name as the button text and passes
 * its selected state to setButtonColors.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout diet_time_slot_row: finds its views by id and hands them to DietItemBinding. */
public class DietItemBinding2 extends DietItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.button, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Holds -1 until the constructor's invalidateAll narrows it to 0x1, so a bind is pending from
   * the start.
   */
  private long mDirtyFlags = -1;

  public DietItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the button id at slot 1 and the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DietItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]);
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
    // Returns false for every id, so the diet reaches this binding only through setDiet.
    return false;
  }

  @Override
  public void setDiet(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.Diets diet) {
    // Set before the flag, so the scheduled bind reads this diet.
    this.mDiet = diet;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a setDiet during the bind marks the
      // binding dirty again for another pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, mDiet == null ? null : mDiet.getName());
      // The flag is false when mDiet is null and otherwise whatever getSelected returns; for
      // example, a null diet gives null button text and false.
      com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.setButtonColors(this.button, mDiet != null && mDiet.getSelected());
    }
  }
}
