/*
 * Holds final references to five views of one layout: an image view, a material button, a frame
 * container and two text views. The class is abstract, so an instance comes only from a subclass,
 * which hands the views to the protected constructor. Each field is assigned exactly once there,
 * so callers can read the public fields directly without looking views up by id.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonFrameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ButtonFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, MaterialButton actionButton, FrameLayout contentFrame,
      TextView titleText, TextView subtitleText) {
    // Java requires the superclass call first; ViewDataBinding keeps the binding component, the
    // root view and the number of local fields it must observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
