/*
 * Binds a price row layout to StrikeTextBinding. The public constructor calls mapBindings to fill
 * a seven-slot array: slot 0 is the root LinearLayout, and slots 1 to 6 are the views listed in
 * sViewsWithIds. The private constructor casts those slots in order and hands them to the base
 * class, then tags the root and schedules a first rebind. No variables or observable fields are
 * handled, so the dirty flag is the only state that changes.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout popular_test_list_item: finds its views by id and hands them to StrikeTextBinding. */
public class PackagePriceBinding extends StrikeTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must line up with the casts in the private constructor; for example,
    // R.id.divider fills slot 6, which is passed as a plain View.
    sViewsWithIds.put(R.id.strikeText, 1);
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.price, 3);
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.label, 5);
    sViewsWithIds.put(R.id.divider, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public PackagePriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 equals the root slot plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PackagePriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]);
    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This call moves mDirtyFlags from -1 to 1 and requests the first executeBindings.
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
      // Any nonzero flag, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every variable id, so setting a variable has no effect.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The lock pairs with invalidateAll, so a flag set on another thread is not lost in a
      // half-done update.
      mDirtyFlags = 0;
    }
  }
}
