/*
 * Binds one health_goal_inner_row to a Categoryitems value and shows its name in itemName. The
 * constructor maps six slots, passes the card, the container, two ImageViews and itemName to
 * DietCategoryItemBinding, and schedules a first bind. setItem records the item and the dirty bit,
 * then requests a rebind. executeBindings takes and clears the bit under the lock and updates only
 * the text.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout health_goal_inner_row: finds its views by id and hands them to DietCategoryItemBinding. */
public class DietCategoryItemBinding2 extends DietCategoryItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // cardRoot is slot 1 and itemName is slot 5, matching the order of the super call. The two
    // ImageViews in slots 3 and 4 share a type, so the compiler does not check their order.
    sViewsWithIds.put(R.id.cardRoot, 1);
    sViewsWithIds.put(R.id.itemContainer, 2);
    sViewsWithIds.put(R.id.itemImage, 3);
    sViewsWithIds.put(R.id.arrowIcon, 4);
    sViewsWithIds.put(R.id.itemName, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DietCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots are five ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DietCategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]);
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
  public void setItem(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster.Categoryitems item) {
    // The field is set first, then the flag, so a bind triggered by this flag reads the new item.
    this.mItem = item;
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
      dirtyFlags = mDirtyFlags;
      // Because the flag is cleared inside the lock, a setItem that arrives during the bind sets
      // the bit again and schedules another pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // With no item, the text is set to null; for example, after setItem(null) itemName receives
      // null on the next pass.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, mItem == null ? null : mItem.getName());
    }
  }
}
