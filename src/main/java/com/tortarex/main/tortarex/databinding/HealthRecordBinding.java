/*
 * Binds a layout with a LinearLayout root and thirteen id-mapped views to the fields of its parent
 * binding; among them are two tab texts, two section layouts, frame containers, a RecyclerView and
 * a ViewPager2. mapBindings fills 14 slots, slot 0 with the root and slots 1 to 13 with the views
 * listed in sViewsWithIds, and the private constructor casts each slot in index order. There are
 * no variables, so setVariable rejects every id, onFieldChange reports no change, and
 * executeBindings only clears the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_health_insight: finds its views by id and hands them to FragmentHealthInsightBinding. */
public class HealthRecordBinding extends FragmentHealthInsightBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The integer values are slot positions, not view ids. For example, titleText maps to 1, so
    // bindings[1] is cast to TextView as the first view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.headerFrame, 2);
    sViewsWithIds.put(R.id.cardLayout, 3);
    sViewsWithIds.put(R.id.pageFrame, 4);
    sViewsWithIds.put(R.id.tabOne, 5);
    sViewsWithIds.put(R.id.tabTwo, 6);
    sViewsWithIds.put(R.id.rootLayout, 7);
    sViewsWithIds.put(R.id.sectionOne, 8);
    sViewsWithIds.put(R.id.sectionTwo, 9);
    sViewsWithIds.put(R.id.divider, 10);
    sViewsWithIds.put(R.id.footerText, 11);
    sViewsWithIds.put(R.id.insightList, 12);
    sViewsWithIds.put(R.id.insightPager, 13);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public HealthRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is one more than the highest slot index, 13, so that slot 0 can hold the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private HealthRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.viewpager2.widget.ViewPager2) bindings[13]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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
