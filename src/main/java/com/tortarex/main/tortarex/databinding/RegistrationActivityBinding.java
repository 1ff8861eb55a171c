/*
 * Binds layout activity_corporate_registration, which includes the corporate_registration_progress
 * layout as a child binding next to four id-mapped views. The constructor registers that child
 * with setContainedBinding, and invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to it, so the outer and inner bindings are invalidated and run
 * together. The outer binding holds no variables, so its own bind only clears its dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout activity_corporate_registration: finds its views by id and hands them to ToolbarLayoutBinding. */
public class RegistrationActivityBinding extends ToolbarLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 6 matches the bindings count; setIncludes at index 0 says the root holds the include, given
    // slot 2 and inflated from corporate_registration_progress.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[]{"corporate_registration_progress"}, new int[]{2}, new int[]{R.layout.corporate_registration_progress});
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is left out of these ids because the include above takes it.
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.coordinatorLayout, 4);
    sViewsWithIds.put(R.id.titleText, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public RegistrationActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RegistrationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is cast to ProgressBinding, the binding built for the included layout, not to a view;
    // the other slots are plain views.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.tortarex.main.tortarex.databinding.ProgressBinding) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
        , (android.widget.TextView) bindings[5]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included binding as a child of this one, so the framework treats it as part of
    // this binding.
    setContainedBinding(this.toolbarInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child too, so a full rebind also refreshes the included layout.
    toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work when only the child is dirty, even after this binding's own flag is 0.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so the included layout observes LiveData with the same lifecycle.
    toolbarInclude.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings within this bind, so the outer and inner views update in
    // one pass.
    executeBindingsOn(toolbarInclude);
  }
}
