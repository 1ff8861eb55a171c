/*
 * Holds the views of a bottom sheet: title, subtitle and action texts, a close button, a recycler
 * view for a list, and a header that is itself a nested binding. Unlike the activity bindings
 * here, both inflate methods take a parent and an attach flag, so the sheet can be inflated inside
 * a container.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.R;

public abstract class BottomSheetKnowMoreAiBinding extends ViewDataBinding {
  public final TextView titleText;

  /**
   * Nested binding for an included layout; its views are reached through this object, not through
   * this class.
   */
  public final TextImageSummaryBinding header;

  public final ImageButton closeButton;

  public final RecyclerView recyclerView;

  public final TextView subtitleText;

  public final ConstraintLayout rootLayout;

  public final TextView actionText;

  protected BottomSheetKnowMoreAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextImageSummaryBinding header, ImageButton closeButton,
      RecyclerView recyclerView, TextView subtitleText, ConstraintLayout rootLayout,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.header = header;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
    this.actionText = actionText;
  }

  /**
   * Pass attachToParent as false when the parent should only supply layout params and the caller
   * adds the view later.
   */
  public static BottomSheetKnowMoreAiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static BottomSheetKnowMoreAiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (BottomSheetKnowMoreAiBinding)inflateInternal(inflater, R.layout.bottom_sheet_know_more_ai, parent, attachToParent, bindingComponent);
  }
}
