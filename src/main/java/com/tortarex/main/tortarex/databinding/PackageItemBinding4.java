/*
 * Connects a row layout to its base binding class. At construction, mapBindings walks the inflated
 * view tree and fills an eight-slot array: slot 0 holds the root, and slots 1 to 7 hold the views
 * whose ids sViewsWithIds maps to them. The private constructor casts each slot, passes the views
 * to the base class, tags the root and marks the binding dirty. With no variables and no
 * observable fields, a rebind only clears the dirty flag.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout food_intolerance_row: finds its views by id and hands them to FoodIntoleranceRowBinding. */
public class PackageItemBinding4 extends FoodIntoleranceRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to the array slot its view fills, and these numbers must match the bindings[]
    // indices read below; for example, R.id.title goes to slot 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerCard, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.mrpText, 3);
    sViewsWithIds.put(R.id.priceText, 4);
    sViewsWithIds.put(R.id.selectButton, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.title, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * call.
   */
  private long mDirtyFlags = -1;

  public PackageItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 8 is one root slot plus seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PackageItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.tortarex.main.tortarex.common.StrikeTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting a single bit is enough to mark the binding dirty; requestRebind then schedules
      // executeBindings.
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
    // No layout variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so clearing the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }
}
