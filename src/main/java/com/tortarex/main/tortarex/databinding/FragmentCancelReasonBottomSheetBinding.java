/*
 * Binds the fragment_cancel_reason_bottom_sheet layout, holding only a reasons RecyclerView and a
 * container LinearLayout as final references. Both inflate overloads accept a parent and an attach
 * flag and pass them on unchanged; the shorter one fills in the default binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FragmentCancelReasonBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reasonRecycler;

  @NonNull
  public final LinearLayout container;

  protected FragmentCancelReasonBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reasonRecycler, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reasonRecycler = reasonRecycler;
    this.container = container;
  }

  @NonNull
  public static FragmentCancelReasonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCancelReasonBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once. With false, root may be
    // null or only supplies layout params, and the caller attaches the view.
    return ViewDataBinding.<FragmentCancelReasonBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_cancel_reason_bottom_sheet, root, attachToRoot, component);
  }
}
