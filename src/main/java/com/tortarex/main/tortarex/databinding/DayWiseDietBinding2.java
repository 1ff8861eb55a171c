/*
 * Fills the diet_planner_row views and keeps titleText in step with a Diets item. The constructor
 * maps an 11-slot view array, hands slots 1 to 10 to DayWiseDietBinding and schedules a first
 * bind. setDiets stores the item, sets the single dirty bit and requests a rebind. executeBindings
 * later takes and clears that bit under the lock and, if it was set, writes the item's name into
 * titleText.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout diet_planner_row: finds its views by id and hands them to DayWiseDietBinding. */
public class DayWiseDietBinding2 extends DayWiseDietBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers fix the superclass argument order: emptyStateLayout is slot 1 and the first
    // view passed, and caloriesText is slot 10 and the last.
    sViewsWithIds.put(R.id.emptyStateLayout, 1);
    sViewsWithIds.put(R.id.breakfastGroup, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.subtitleText, 4);
    sViewsWithIds.put(R.id.dividerView, 5);
    sViewsWithIds.put(R.id.mealsList, 6);
    sViewsWithIds.put(R.id.itemsList, 7);
    sViewsWithIds.put(R.id.actionButton, 8);
    sViewsWithIds.put(R.id.lunchGroup, 9);
    sViewsWithIds.put(R.id.caloriesText, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Bit 0x1 is the only flag used. It covers both a new Diets value and a full invalidation.
   */
  private long mDirtyFlags = -1;

  public DayWiseDietBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots are the ten ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DayWiseDietBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.Group) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.widget.TextView) bindings[10]);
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
    // Returns false for every id, so the item has to be given through setDiets.
    return false;
  }

  @Override
  public void setDiets(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.Diets diets) {
    // The field is written before the flag is set, so the bind that the flag schedules reads the
    // new value.
    this.mDiets = diets;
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
      // Copying and clearing the flags inside the lock, then doing the work outside it, means a
      // setDiets that lands mid-bind sets the bit again and gets its own pass instead of being
      // lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // A null mDiets passes null text instead of dereferencing null; for example, after
      // setDiets(null) the title is set to null on the next pass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mDiets == null ? null : mDiets.getName());
    }
  }
}
