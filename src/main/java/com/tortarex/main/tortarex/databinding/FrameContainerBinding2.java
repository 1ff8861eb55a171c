/*
 * Exposes the single FrameLayout of its layout as a final field, assigned once after the base
 * ViewDataBinding constructor runs.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding2 extends ViewDataBinding {

  @NonNull
  public final FrameLayout frame;

  protected FrameContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
