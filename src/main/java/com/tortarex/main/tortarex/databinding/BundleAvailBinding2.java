/*
 * Maps a root LinearLayout and six child views into BundleAvailBinding's fields and routes taps on
 * the action button to the fragment's openProducts. Two dirty bits drive it: 0x2, set by
 * invalidateAll, makes executeBindings attach the click listener built in the constructor, and 0x1
 * is set by setFragment. The listener is a ClickCallback with source id 1 whose Listener is this
 * binding, so a click lands in onCallback.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

/** Binding of layout fragment_bundle_avail: finds its views by id and hands them to BundleAvailBinding. */
public class BundleAvailBinding2 extends BundleAvailBinding implements ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.actionButton, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.subtitleText, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Built once in the constructor and reused, so each pass that sets it attaches the same object.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Starts with every bit set, then invalidateAll narrows it to 0x2; setFragment adds bit 0x1.
   */
  private long mDirtyFlags = -1;

  public BundleAvailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BundleAvailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void onCallback(int sourceId, View callbackArg_0) {
    // The fragment is read at click time, so a click before setFragment does nothing.
    com.tortarex.main.tortarex.mydentalplan.BundleAvailFragment fragment = mFragment;
    if (fragment != null) {
      fragment.openProducts();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
  public void setFragment(@Nullable com.tortarex.main.tortarex.mydentalplan.BundleAvailFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // executeBindings does not test this bit, since the callback reads the field only when clicked.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and zeroed in one locked step, so a setFragment during the pass sets
      // a fresh bit and schedules another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x2, so the listener is attached on the first bind.
    if ((dirtyFlags & 0x2L) != 0) {
      // Worked case: setFragment after invalidateAll, before the pass runs, leaves 0x3, which
      // still has 0x2, so the same listener is set once.
      this.actionButton.setOnClickListener(mCallback1);
    }
  }
}
