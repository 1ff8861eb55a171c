/*
 * Binds the cancel_member_row_new layout and keeps final references to a close button, a submit
 * button, a title, a RecyclerView, a scroll view and a check box. Unlike the activity-style
 * bindings, its inflate methods take a parent ViewGroup and an attachToParent flag, so the layout
 * can be inflated into a container. The three-argument overload fills in the default component and
 * delegates to the four-argument one.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;

public abstract class CancelMemberRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CheckBox checkBox;

  protected CancelMemberRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, MaterialButton submitButton, TextView titleText,
      RecyclerView recyclerView, NestedScrollView scrollView, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.checkBox = checkBox;
  }

  @NonNull
  public static CancelMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards to the four-argument overload, using the default component from DataBindingUtil,
    // which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CancelMemberRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent at once. With false, parent only
    // supplies layout parameters and the caller adds the root later, which RecyclerView adapters
    // need because the RecyclerView attaches item views itself.
    return ViewDataBinding.<CancelMemberRowBinding>inflateInternal(inflater, R.layout.cancel_member_row_new, parent, attachToParent, component);
  }
}
