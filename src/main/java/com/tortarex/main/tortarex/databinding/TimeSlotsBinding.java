/*
 * Wraps an inflated layout whose root LinearLayout holds two RecyclerViews, a TabLayout, a plain
 * View, two TextViews and an inner LinearLayout. The public constructor walks the tree once
 * through mapBindings, and the private one casts each result into the superclass fields.
 * mDirtyFlags, guarded by this, records whether a pass is pending; with no variables and no
 * watched fields, that pass only clears the flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_select_time_slot: finds its views by id and hands them to FragmentSelectTimeSlotBinding. */
public class TimeSlotsBinding extends FragmentSelectTimeSlotBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Pairs each view id with its slot in the array mapBindings returns; slot 0 is the root, so
    // R.id.slotList goes to slot 2 and bindings[2] is cast to RecyclerView below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.slotList, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.dateText, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.dateList, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts at -1, every bit set, so the binding already counts as pending before invalidateAll
   * narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public TimeSlotsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length of 8 is the root plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TimeSlotsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]);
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
