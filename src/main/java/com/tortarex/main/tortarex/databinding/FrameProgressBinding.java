/*
 * Abstract binding for a layout holding a FrameLayout and a ProgressBar. It has no variables or
 * inflate helpers and only keeps the two view references that its subclass passes in.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameProgressBinding extends ViewDataBinding {
  @NonNull public final FrameLayout container;

  @NonNull public final ProgressBar progressBar;

  protected FrameProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
  }
}
