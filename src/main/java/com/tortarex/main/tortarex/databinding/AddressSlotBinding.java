/*
 * Builds the concrete binding for the time-slot bottom sheet. mapBindings gathers the root and
 * nine id-tagged views into a ten-slot array. The private constructor casts each slot and forwards
 * the nine views in slot order to HearClearTimeSlotBottomSheetBinding. A dirty-flag long tracks
 * pending rebinds, and with no variables to bind, a rebind only resets it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout hear_clear_time_slot_bottom_sheet: finds its views by id and hands them to HearClearTimeSlotBottomSheetBinding. */
public class AddressSlotBinding extends HearClearTimeSlotBottomSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 9 follow the alphabetical order of the ids, and the casts in the private
    // constructor read the same slots. Adding or reordering an id means changing both places and
    // the count of 10.
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.countText, 3);
    sViewsWithIds.put(R.id.headerText, 4);
    sViewsWithIds.put(R.id.listView, 5);
    sViewsWithIds.put(R.id.secondaryList, 6);
    sViewsWithIds.put(R.id.statusText, 7);
    sViewsWithIds.put(R.id.submitButton, 8);
    sViewsWithIds.put(R.id.subtitleText, 9);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public AddressSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private AddressSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the superclass constructor's parameter order. Slots 5 and 6 are
    // both RecyclerViews, slots 1 and 8 both MaterialButtons, and slots 3, 4, 7 and 9 all
    // TextViews, so a swap among them would still compile but hand the wrong view to the wrong
    // field.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[9]);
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

  /**
   * Reads the flag under the same lock that invalidateAll and executeBindings take. This way a
   * flag cleared by a rebind on another thread is seen here.
   */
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
