/*
 * Fills one diet tracker slot row. mapBindings puts the root LinearLayout in slot 0 and the five
 * id-mapped views in slots 1–5, and the constructor hands those five to the DietSlotItemBinding
 * base. setSlotData stores the slot, sets dirty bit 0x1 and asks for a rebind. The later
 * executeBindings call copies the slot's name, items and calories into the three text views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout data_track_row: finds its views by id and hands them to DietSlotItemBinding. */
public class DietSlotBinding extends DietSlotItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrowView, 1);
    sViewsWithIds.put(R.id.firstText, 2);
    sViewsWithIds.put(R.id.secondText, 3);
    sViewsWithIds.put(R.id.thirdText, 4);
    sViewsWithIds.put(R.id.iconView, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DietSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DietSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 5, the two image views, are passed to the base but never written by
    // executeBindings.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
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
    // Returns false for every id, so the slot goes in only through setSlotData.
    return false;
  }

  @Override
  public void setSlotData(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DietTrackerResponse.SlotData slotData) {
    this.mSlotData = slotData;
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
    // Flags are read and cleared under the lock, then the views are written outside it. A
    // setSlotData call arriving during those writes sets a fresh bit and gets its own pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // With no slot set, the first two texts are cleared to null rather than left as they were.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, mSlotData == null ? null : mSlotData.getName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, mSlotData == null ? null : mSlotData.getItems());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, ("" + (mSlotData == null ? null : mSlotData.getCalConsumed())) + " kcal");
    }
  }
}
