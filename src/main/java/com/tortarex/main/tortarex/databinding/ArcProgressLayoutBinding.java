/*
 * Holds direct references to the five views of an arc-progress layout, one ArcProgressNew dial and
 * four text views, so callers reach them without lookups; the constructor hands the root and local
 * field count to ViewDataBinding and stores each view as given.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.personalised.utils.ArcProgressNew;

public abstract class ArcProgressLayoutBinding extends ViewDataBinding {
  public final ArcProgressNew arcProgress;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView unitText;

  public final TextView valueText;

  protected ArcProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressNew arcProgress, TextView subtitleText, TextView titleText, TextView unitText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcProgress = arcProgress;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }
}
