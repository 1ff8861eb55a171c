/*
 * Holds the views of a live-report row, date, title and value texts, an icon, a nested
 * RecyclerView and a frame container inside a constraint root, plus a LiveReportCustomModel
 * variable whose setter is left abstract.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tortarex.main.tortarex.liveReport.model.LiveReportCustomModel;

public abstract class ItemLiveReportBinding extends ViewDataBinding {
  /**
   * No getter is declared, so it is read only by subclasses or classes in this package.
   */
  protected LiveReportCustomModel mLiveReportModel;

  public final TextView dateText;

  public final ImageView icon;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final RecyclerView recyclerView;

  public final FrameLayout container;

  public final TextView valueText;

  protected ItemLiveReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView icon, ConstraintLayout rootLayout, TextView titleText,
      RecyclerView recyclerView, FrameLayout container, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.container = container;
    this.valueText = valueText;
  }

  public abstract void setLiveReportModel(LiveReportCustomModel liveReportModel);
}
