/*
 * Binding for an activity layout whose only exposed view is a FragmentContainerView. Two static
 * helpers inflate it through ViewDataBinding.inflateInternal, using either the default or a
 * supplied binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.tortarex.main.tortarex.R;

public abstract class VideoPlayerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  protected VideoPlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static VideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so both entry points inflate the same
    // layout.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoPlayerActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToParent false return a detached root. The caller installs it, for
    // example with setContentView(getRoot()).
    return (VideoPlayerActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }
}
