/*
 * Holds the single title TextView of a toolbar layout, set once by the protected constructor;
 * SearchTestsBinding embeds it as an included binding and executes, invalidates and checks it
 * along with its own passes.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextviewFinalBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected ToolbarTextviewFinalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
