/*
 * Binds a screen whose root LinearLayout holds a LinearLayout, a Toolbar and an included
 * content_video_call_thankyou layout that has its own binding. The parent registers that binding
 * as contained and forwards invalidation, pending checks, the lifecycle owner and each execution
 * pass to it, so the two behave as one. The parent itself binds no variables and only clears its
 * own flag.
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

/** Binding of layout activity_video_call_thankyou_page: finds its views by id and hands them to ThankyouPageBinding. */
public class VideoCallThankyouBinding extends ThankyouPageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The four slots match the mapBindings call below: the include sits inside the view in slot 0,
    // its binding goes to slot 1, and the ids fill slots 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"content_video_call_thankyou"}, new int[]{1}, new int[]{R.layout.content_video_call_thankyou});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public VideoCallThankyouBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VideoCallThankyouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tortarex.main.tortarex.databinding.ContentVideoCallThankyouBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers content as a child, so a rebind the child requests is routed through this binding.
    setContainedBinding(this.content);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child as well, so one call refreshes the whole screen.
    content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child makes this binding pending too; otherwise the child's changes would wait
    // until the parent itself next became dirty.
    if (content.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    content.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings inside the parent's pass, after the parent's own flag has
    // been cleared.
    executeBindingsOn(content);
  }
}
