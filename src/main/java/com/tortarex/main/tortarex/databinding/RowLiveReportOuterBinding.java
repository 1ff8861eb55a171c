/*
 * Exposes the views of the row_live_report_outer layout under extra names while passing the same
 * views to the ItemLiveReportBinding constructor. The class is abstract and has no inflate method
 * of its own, so an instance comes from a concrete subclass that calls this constructor with the
 * views. Each added field is an alias of one of those constructor arguments, so both names reach
 * the same object.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout row_live_report_outer under the name its screen code uses; its views are those of ItemLiveReportBinding. */
public abstract class RowLiveReportOuterBinding extends ItemLiveReportBinding {
  @NonNull
  public final android.widget.ImageView completedIcon;

  @NonNull
  public final android.widget.TextView headerArrow;

  @NonNull
  public final android.widget.FrameLayout headerCard;

  @NonNull
  public final android.widget.TextView profileStatusText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reportInnerRecyclerView;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView countOfCompletedText;

  @NonNull
  public final android.widget.TextView headingText;

  protected RowLiveReportOuterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dateText, android.widget.ImageView icon, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView titleText, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout container, android.widget.TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount, dateText, icon, rootLayout, titleText, recyclerView, container, valueText);
    // Several fields share one view. icon, valueText, container and recyclerView each get one
    // alias, while titleText and dateText each get two, so a change made through any of these
    // names affects the same widget.
    this.completedIcon = icon;
    this.headerArrow = valueText;
    this.headerCard = container;
    this.profileStatusText = titleText;
    this.reportInnerRecyclerView = recyclerView;
    this.statusText = dateText;
    this.countOfCompletedText = titleText;
    this.headingText = dateText;
  }
}
