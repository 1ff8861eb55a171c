/*
 * Holds no views, only one bindable variable, mActivity of type Object. getActivity exposes it,
 * and a subclass sets it by implementing the abstract setActivity.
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

/** Base binding of layout activity_video_call: one public field per view the screen code uses. */
public abstract class ActivityVideoCallBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Object mActivity;

  protected ActivityVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActivity(@Nullable java.lang.Object activity);

  @Nullable
  public java.lang.Object getActivity() {
    // Returns the raw field, which is null until something assigns it; callers must cast it to use
    // it.
    return mActivity;
  }

}
