/*
 * Holds the label, value and unit texts of a live report parameter row, plus a protected parameter
 * field. The constructor assigns only the three views, and no setter for the parameter is declared
 * here, so the parameter stays null unless a subclass sets it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew;

public abstract class LiveReportParameterBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  protected LiveReportModelNew.Parameter mParameter;

  protected LiveReportParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView valueText, TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
  }
}
