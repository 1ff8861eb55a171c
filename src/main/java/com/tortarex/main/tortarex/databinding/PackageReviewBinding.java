/*
 * Binds a layout that holds one RecyclerView and accepts a single data variable. mapBindings fills
 * a two-slot array: slot 0 is the root LinearLayout and slot 1 is the recyclerView id. setVariable
 * routes the BR.data id to setData, which stores the value in the inherited mData field. Neither
 * setData nor executeBindings touches the views, and executeBindings only clears the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.BR;
import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_review_add_on: finds its views by id and hands them to FragmentReviewAddOnBinding. */
public class PackageReviewBinding extends FragmentReviewAddOnBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // recyclerView fills slot 1, the only view passed to the base constructor.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public PackageReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root plus the one mapped id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PackageReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root is tagged with this binding so it can be retrieved from that view later.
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
    // Only BR.data is accepted, and the true return tells the caller the variable was taken; any
    // other id returns false.
    if (BR.data == variableId) {
      setData((java.lang.Object) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable java.lang.Object data) {
    // The value is stored only; no dirty bit is set and no rebind is requested, so the views do
    // not change here.
    this.mData = data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears all pending bits under the same lock used by invalidateAll and hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
}
