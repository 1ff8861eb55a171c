/*
 * Wraps a layout whose only referenced view is one MaterialButton; the subclass passes that button
 * to the constructor, which stores it in a final public field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonOnlyBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  protected ButtonOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

}
