/*
 * Holds typed references to the views of a bottom-sheet list: a close button, divider, root
 * layout, test RecyclerView and title. inflate creates it from
 * R.layout.fragment_recommended_test_bottom_sheet_list through ViewDataBinding.inflateInternal,
 * and the caller chooses whether the view is attached to a parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class FragmentRecommendedTestBottomSheetListBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView testList;

  @NonNull
  public final TextView titleText;

  /**
   * Each view is stored once in its final field. The argument order differs from the field
   * declarations, with divider last.
   */
  protected FragmentRecommendedTestBottomSheetListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageButton closeButton,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView testList,
      @NonNull TextView titleText, @NonNull View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.testList = testList;
    this.titleText = titleText;
    this.divider = divider;
  }

  /**
   * Uses the default binding component and delegates to the four-argument form.
   */
  @NonNull
  public static FragmentRecommendedTestBottomSheetListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the inflated view joins root straight away. Otherwise root only lends
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentRecommendedTestBottomSheetListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendedTestBottomSheetListBinding>inflateInternal(inflater, R.layout.fragment_recommended_test_bottom_sheet_list, root, attachToRoot, component);
  }

}
