/*
 * Builds the notification screen binding. Eight ids map to slots 1 through 8, mapBindings collects
 * those views from the inflated root, and the private constructor casts them before handing them
 * to FragmentNotificationBinding. The views it casts are a group, a text view, two progress bars,
 * a nested scroll view, two recycler views and an image. No variables or observed fields exist, so
 * the only state is mDirtyFlags: invalidateAll sets it and schedules a pass, hasPendingBindings
 * reports it, and executeBindings clears it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_notification: finds its views by id and hands them to FragmentNotificationBinding. */
public class NotificationBinding extends FragmentNotificationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These slot numbers must match the bindings[] indexes read in the constructor. If one changes
    // without the other, a view lands in the wrong field, or its cast fails when the two types
    // differ.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentGroup, 1);
    sViewsWithIds.put(R.id.emptyText, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.loadingBar, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.notificationList, 6);
    sViewsWithIds.put(R.id.iconImage, 7);
    sViewsWithIds.put(R.id.secondaryList, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public NotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 9: eight mapped views plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields tells the base class there are no observable objects to watch, which
    // is why onFieldChange can simply return false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so every field is assigned before the first binding pass is scheduled.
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
