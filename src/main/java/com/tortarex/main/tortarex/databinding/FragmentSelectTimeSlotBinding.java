/*
 * Keeps final references to a time slot picker's views: a tab row, a date label, a list of dates
 * and a list of slots within a container. The one-argument inflate adds the default binding
 * component. The two-argument form inflates the layout through inflateInternal with no parent and
 * returns a detached root.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tortarex.main.tortarex.R;

public abstract class FragmentSelectTimeSlotBinding extends ViewDataBinding {
 @NonNull public final TextView titleText;
 @NonNull public final RecyclerView slotList;
 @NonNull public final TabLayout tabLayout;
 @NonNull public final View divider;
 @NonNull public final TextView dateText;
 @NonNull public final LinearLayout container;
 @NonNull public final RecyclerView dateList;
  /**
   * slotList and dateList are both RecyclerViews, and titleText and dateText are both TextViews.
   * Swapping either pair of arguments compiles but crosses the fields.
   */
  protected FragmentSelectTimeSlotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, RecyclerView slotList, TabLayout tabLayout,
      View divider, TextView dateText, LinearLayout container, RecyclerView dateList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.slotList = slotList;
    this.tabLayout = tabLayout;
    this.divider = divider;
    this.dateText = dateText;
    this.container = container;
    this.dateList = dateList;
  }
 @NonNull
 public static FragmentSelectTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
 @NonNull
 public static FragmentSelectTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.fragment_select_time_slot, null, false, bindingComponent);
  }
}
