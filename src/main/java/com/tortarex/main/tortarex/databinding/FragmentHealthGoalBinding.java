/*
 * Holds a scroll view and two lists for a health goal screen. The inflate helpers create it from
 * the fragment_health_goal layout through ViewDataBinding.inflateInternal. Neither list shows
 * anything until code sets an adapter and a layout manager on it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FragmentHealthGoalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final NestedScrollView setHealths;
  public final androidx.recyclerview.widget.RecyclerView goalList;

  /**
   * The scroll view comes before rcy here, though the fields declare rcy first. Arguments are
   * matched by position, so callers must follow this parameter order, not the field order.
   */
  protected FragmentHealthGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView setHealths, RecyclerView rcy, androidx.recyclerview.widget.RecyclerView goalList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setHealths = setHealths;
    this.rcy = rcy;
    this.goalList = goalList;
  }

  @NonNull
  public static FragmentHealthGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHealthGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached.
    return ViewDataBinding.<FragmentHealthGoalBinding>inflateInternal(inflater, R.layout.fragment_health_goal, null, false, component);
  }
}
