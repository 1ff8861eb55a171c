/*
 * Keeps final references to a divider view and a label and value text view pair from one layout,
 * each assigned once by the protected constructor of this abstract class.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelPairBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  protected LabelPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView labelText, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
  }
}
