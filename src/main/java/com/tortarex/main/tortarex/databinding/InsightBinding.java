/*
 * Maps the health_insight_layout views, from the Lottie animation view down to emptyText, onto
 * HealthInsightLayoutBinding. mapBindings fills an 8-slot array, with the root at 0 and seven ids
 * at 1 to 7. The private constructor casts each slot and passes slots 1 to 7 to the superclass in
 * slot order. A dirty flag, set by invalidateAll and cleared by executeBindings under the
 * binding's lock, is the only state kept; there are no variables or observed fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout health_insight_layout: finds its views by id and hands them to HealthInsightLayoutBinding. */
public class InsightBinding extends HealthInsightLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // subtitleText sits in slot 2 and emptyText in slot 7. Both are TextViews, so swapping them
    // would compile and run but fill the wrong superclass fields.
    sViewsWithIds.put(R.id.animationView, 1);
    sViewsWithIds.put(R.id.subtitleText, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.listView, 4);
    sViewsWithIds.put(R.id.frameContainer, 5);
    sViewsWithIds.put(R.id.divider, 6);
    sViewsWithIds.put(R.id.emptyText, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public InsightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 = the root plus seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private InsightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order must follow the superclass constructor: animation view, subtitle, container, list,
    // frame, divider, empty text.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[7]);
    // The root LinearLayout is kept privately because no superclass field takes it.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns the full-rebind bit, dropping any earlier value.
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
    // Every variable id is rejected, since the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No views are updated, and clearing the flag makes hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }
}
