/*
 * Binds a screen that has a toolbar, a fragment container and done, download and share controls,
 * none of them driven by expressions. The constructor resolves all thirteen views once: twelve by
 * id through VIEW_IDS and the root in slot 0. It then passes them to the superclass. With no
 * variables or observed fields, the dirty flag only records that the initial pass is still due,
 * and executeBindings just clears it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public class DownloadShareBinding extends ActivityReportVideoBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray VIEW_IDS;

  private long mDirtyFlags = -1L;

  static {
    // Null because this layout includes no other layouts.
    INCLUDES = null;
    // Slots 1 to 12 come from here, and each must match its cast in the private constructor, for
    // example R.id.container in slot 3 as the FragmentContainerView.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.toolbar, 1);
    VIEW_IDS.put(R.id.txv_title, 2);
    VIEW_IDS.put(R.id.container, 3);
    VIEW_IDS.put(R.id.doneLayout, 4);
    VIEW_IDS.put(R.id.doneBtn, 5);
    VIEW_IDS.put(R.id.downloadShareLayout, 6);
    VIEW_IDS.put(R.id.downloadLayout, 7);
    VIEW_IDS.put(R.id.download, 8);
    VIEW_IDS.put(R.id.downloadProgress, 9);
    VIEW_IDS.put(R.id.shareLayout, 10);
    VIEW_IDS.put(R.id.share, 11);
    VIEW_IDS.put(R.id.shareProgress, 12);
  }

  public DownloadShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the twelve id-mapped views plus the root CoordinatorLayout in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
  }

  private DownloadShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, which is why onFieldChange has nothing to handle and always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ProgressBar) bindings[12]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Only the root was found through a binding tag; the views found by id carry no such tag to
    // clear.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit covers the whole binding because there is nothing finer to track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the entire pass, since no view values are bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
