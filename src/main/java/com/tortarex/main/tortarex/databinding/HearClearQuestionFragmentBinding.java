/*
 * Exposes a list, an icon and a title from the fragment_hear_clear_queation layout. Either inflate
 * overload returns a detached binding; the short one only adds DataBindingUtil's default component
 * before delegating.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class HearClearQuestionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  protected HearClearQuestionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, ImageView icon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.icon = icon;
    this.titleText = titleText;
  }

  @NonNull
  public static HearClearQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HearClearQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToRoot is false, the inflated root is not inside any
    // view group when returned; the caller must install it.
    return ViewDataBinding.<HearClearQuestionFragmentBinding>inflateInternal(inflater, R.layout.fragment_hear_clear_queation, null, false, component);
  }
}
