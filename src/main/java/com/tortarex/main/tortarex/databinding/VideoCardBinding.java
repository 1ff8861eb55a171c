/*
 * Binds an inflated screen whose root LinearLayout holds a MaterialCardView, three ImageViews, a
 * ConstraintLayout, a ProgressBar and a VideoView. mapBindings locates them once, the private
 * constructor casts them for FragmentVideoBinding, and the root is tagged with this binding.
 * mDirtyFlags, read and written under this, is the only state; with no variables bound, each pass
 * just resets it.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_video: finds its views by id and hands them to FragmentVideoBinding. */
public class VideoCardBinding extends FragmentVideoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Three of the views are ImageViews, so swapping the slots of R.id.playIcon, thumbnailIcon or
    // fullscreenIcon (2, 3 and 5) would pass every cast and silently bind the wrong image.
    sViewsWithIds.put(R.id.videoCard, 1);
    sViewsWithIds.put(R.id.playIcon, 2);
    sViewsWithIds.put(R.id.thumbnailIcon, 3);
    sViewsWithIds.put(R.id.rootLayout, 4);
    sViewsWithIds.put(R.id.fullscreenIcon, 5);
    sViewsWithIds.put(R.id.loadingBar, 6);
    sViewsWithIds.put(R.id.videoView, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public VideoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root in slot 0 and the seven ids in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.VideoView) bindings[7]);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zero marks the binding clean until invalidateAll next sets the flag.
      mDirtyFlags = 0;
    }
  }
}
