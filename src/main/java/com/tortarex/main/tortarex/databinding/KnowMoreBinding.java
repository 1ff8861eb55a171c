/*
 * Wires the concern options sheet layout to a ConcernSheet item. The constructor looks up the root
 * and seven views by id, passes them to the base binding and creates two click callbacks.
 * invalidateAll marks the binding dirty and asks for a rebind, and executeBindings then attaches
 * the callbacks to the two cards. A click reaches onCallback with its source id, which forwards to
 * the item stored by setItem; the item is read at click time, not at bind time.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout bottom_sheet_options_concern_ai: finds its views by id and hands them to ConcernOptionsSheetBinding. */
public class KnowMoreBinding extends ConcernOptionsSheetBinding implements com.tortarex.main.tortarex.generated.callback.ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills. Slot 0 is kept for the root,
    // so these slots run 1 to 7 and the array needs 8 entries.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.rootLayout, 4);
    sViewsWithIds.put(R.id.descriptionText, 5);
    sViewsWithIds.put(R.id.secondCardView, 6);
    sViewsWithIds.put(R.id.footerText, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * Bit 0x1 means the listeners must be attached. The start value -1 sets every bit, so a new
   * binding reports pending work until its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public KnowMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private KnowMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the base constructor expects. If the layout changes a view's
    // type, the cast throws here, while the binding is being built.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapping is done, and setRootTag then ties this binding to the
    // root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 1);
    mCallback2 = new com.tortarex.main.tortarex.generated.callback.ClickCallback(this, 2);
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
    // No variable is accepted by id, so this returns false for every id; the item can only be
    // supplied through setItem.
    return false;
  }

  @Override
  public void setItem(@Nullable com.tortarex.main.tortarex.home.ConcernSheet item) {
    this.mItem = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock. A concurrent invalidateAll then sets a
      // fresh bit that the next pass picks up, instead of that bit being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      this.cardView.setOnClickListener(mCallback1);
      this.secondCardView.setOnClickListener(mCallback2);
    }
  }

  // callback impls
  @Override
  public final void onCallback(int sourceId, android.view.View callbackArg_0) {
    // item != null
    com.tortarex.main.tortarex.home.ConcernSheet item = mItem;
    // A click that arrives before setItem, or after the item was set to null, is ignored.
    if (item == null) {
      return;
    }
    switch (sourceId) {
      case 1: {
        // item.showConcernSheet()
        item.showConcernSheet();
        break;
      }
      case 2: {
        // item.startConcernFlow()
        item.startConcernFlow();
        break;
      }
    }
  }
}
