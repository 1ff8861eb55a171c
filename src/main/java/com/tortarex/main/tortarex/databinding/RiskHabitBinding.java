/*
 * Binds the myop_activity_search layout by collecting sixteen id-tagged views plus the root into a
 * seventeen-slot array. Slots 1 to 16 go, in order, to the MyopActivitySearchBinding constructor
 * as typed fields, and the root LinearLayout is kept privately in slot 0. Construction ends with
 * invalidateAll, so a rebind is requested at once. executeBindings only resets the dirty flag
 * because no variables exist, and setVariable and onFieldChange return false for any input.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout myop_activity_search: finds its views by id and hands them to MyopActivitySearchBinding. */
public class RiskHabitBinding extends MyopActivitySearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the index used in the constructor's casts. For example,
    // R.id.riskHabitRecycler maps to 13, so bindings[13] is cast to RecyclerView. Changing an
    // index here without changing the matching cast gives a ClassCastException or swaps two views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.progressBar, 4);
    sViewsWithIds.put(R.id.loadingBar, 5);
    sViewsWithIds.put(R.id.resultList, 6);
    sViewsWithIds.put(R.id.firstDivider, 7);
    sViewsWithIds.put(R.id.secondDivider, 8);
    sViewsWithIds.put(R.id.tabLayout, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.coordinatorLayout, 11);
    sViewsWithIds.put(R.id.riskHabitLoader, 12);
    sViewsWithIds.put(R.id.riskHabitRecycler, 13);
    sViewsWithIds.put(R.id.selectedTestsLayout, 14);
    sViewsWithIds.put(R.id.riskHabitErrorText, 15);
    sViewsWithIds.put(R.id.searchLayout, 16);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public RiskHabitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 17 slots are index 0 for the root and 1 to 16 for the ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private RiskHabitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
        , (android.widget.ProgressBar) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[16]);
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
    // Reports pending work while any dirty bit remains set; only executeBindings puts the flags
    // back to 0.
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
