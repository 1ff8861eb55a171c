/*
 * Holds the single done button of a success screen and offers inflate helpers for use inside a
 * parent view group. Both helpers end in ViewDataBinding.inflateInternal with the
 * fragment_cancel_with_remark_success layout. The shorter one adds the default binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class FragmentCancelWithRemarkSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDoneFragmentSuccess;

  protected FragmentCancelWithRemarkSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDoneFragmentSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDoneFragmentSuccess = btnDoneFragmentSuccess;
  }

  @NonNull
  public static FragmentCancelWithRemarkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is whatever DataBindingUtil.setDefaultComponent stored, or null if it was
    // never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCancelWithRemarkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params for the root even when attachToRoot is false. Inside a
    // fragment's onCreateView, pass false, because the fragment manager adds the view itself.
    return ViewDataBinding.<FragmentCancelWithRemarkSuccessBinding>inflateInternal(inflater, R.layout.fragment_cancel_with_remark_success, root, attachToRoot, component);
  }
}
