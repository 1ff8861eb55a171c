/*
 * Binds a screen whose root LinearLayout holds an included content layout. The constructor maps
 * six slots, makes the include a child binding and prepares one click listener for the terms text.
 * setActivity stores the activity that the listener calls, and the first binding pass attaches the
 * listener. Each pass also runs the include's pending work, so parent and child are invalidated,
 * checked and given a lifecycle owner together.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.generated.callback.ClickCallback;

/** Binding of layout activity_live_report: finds its views by id and hands them to LiveReportBinding. */
public class LiveReportActivityBinding extends LiveReportBinding implements ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include sits under slot 0 (the root), and its binding fills slot 2, which the
    // constructor casts to ListContainerBinding2.
    sIncludes.setIncludes(0, new String[]{"content_live_report"}, new int[]{2}, new int[]{R.layout.content_live_report});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.coordinatorLayout, 4);
    sViewsWithIds.put(R.id.liveReportTermsText, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView liveReportTermsText;
  private final View.OnClickListener mCallback1;

  private long mDirtyFlags = -1;

  public LiveReportActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root at 0, the four ids at 1, 3, 4 and 5, and the included binding at 2.
    // mapBindings fills them from the root's view tree.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LiveReportActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.tortarex.main.tortarex.databinding.ListContainerBinding2) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared once mapping has read it, and setRootTag then stores this binding
    // on the root view.
    this.mboundView0.setTag(null);
    this.liveReportTermsText = (android.widget.TextView) bindings[5];
    setContainedBinding(this.includedBinding);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void onCallback(int sourceId, View callbackArg_0) {
    // The activity is read at click time, so a click before setActivity does nothing.
    com.tortarex.main.tortarex.liveReport.view.LiveReportActivity activity = mActivity;
    if (activity != null) {
      activity.openTermsAndConditions();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    includedBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, even when this binding's own flags are
    // zero.
    if (includedBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted, so this returns false for every id; the activity reaches this
    // binding only through setActivity.
    return false;
  }

  @Override
  public void setActivity(@Nullable com.tortarex.main.tortarex.liveReport.view.LiveReportActivity activity) {
    this.mActivity = activity;
    synchronized (this) {
      // executeBindings does not test this bit, since the callback reads the field only when clicked.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and zeroed under the lock. A setActivity that arrives during the pass
      // therefore sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x2, so the listener is attached on the first bind.
    if ((dirtyFlags & 0x2L) != 0) {
      this.liveReportTermsText.setOnClickListener(mCallback1);
    }
    // The include's pending work runs inside this pass, after the listener step, even when this
    // binding had nothing dirty.
    executeBindingsOn(includedBinding);
  }
}
