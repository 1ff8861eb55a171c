/*
 * Gives typed access to the views of R.layout.choose_member_bottom_sheet_list_dialog: an image
 * button, a title, a RecyclerView, a progress bar, a divider and a second text. Either inflate
 * overload builds the tree and returns the binding, whose final fields then point at those
 * widgets. No bindable variable is declared, so the binding carries only view references.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class ChooseMemberBottomSheetListDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  /**
   * titleText and emptyText are both TextView and sit apart in this list, so a subclass must keep
   * this exact order; a swap would compile and silently exchange the two.
   */
  protected ChooseMemberBottomSheetListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imageButton, TextView titleText, RecyclerView itemList,
      ProgressBar progressBar, View divider, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.titleText = titleText;
    this.itemList = itemList;
    this.progressBar = progressBar;
    this.divider = divider;
    this.emptyText = emptyText;
  }

  @NonNull
  public static ChooseMemberBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseMemberBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The three-argument overload forwards here with DataBindingUtil's default component. root and
    // attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<ChooseMemberBottomSheetListDialogBinding>inflateInternal(inflater, R.layout.choose_member_bottom_sheet_list_dialog, root, attachToRoot, component);
  }
}
