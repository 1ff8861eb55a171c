/*
 * Holds two frame layouts and a chronometer from one layout as final references, with no inflate
 * helper.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChronometerFrameBinding extends ViewDataBinding {
 @NonNull public final FrameLayout firstFrame;
 @NonNull public final FrameLayout secondFrame;
 @NonNull public final Chronometer timer;
  /**
   * firstFrame and secondFrame share a type, so the order of their arguments alone decides which
   * view each field names.
   */
  protected ChronometerFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout firstFrame, FrameLayout secondFrame, Chronometer timer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.timer = timer;
  }
}
