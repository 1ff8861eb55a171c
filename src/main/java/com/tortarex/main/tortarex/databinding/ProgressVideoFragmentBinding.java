/*
 * Declares the binding type for a progress-video fragment layout and supplies the static inflate
 * entry points that build it through DataBindingUtil.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout fragment_progress_video: one public field per view the screen code uses. */
public abstract class ProgressVideoFragmentBinding extends ViewDataBinding {
  protected ProgressVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  /**
   * Shortcut that uses DataBindingUtil's default component; when attachToRoot is true, the
   * inflated view is added to root.
   */
  @NonNull
  public static ProgressVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_progress_video and returns the binding DataBindingUtil builds for
   * that layout, typed as this class.
   */
  @NonNull
  public static ProgressVideoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressVideoFragmentBinding>inflateInternal(inflater, R.layout.fragment_progress_video, root, attachToRoot, component);
  }
}
