/*
 * Typed holder for a button row's views, a MaterialButton, a LinearLayout and an ImageButton,
 * which the protected constructor stores after ViewDataBinding receives the component, root and
 * local field count.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonRowBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Each view argument lands in the field of the same name, and none is checked for null here.
   */
  protected ButtonRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, LinearLayout buttonRow, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.buttonRow = buttonRow;
    this.closeButton = closeButton;
  }
}
