/*
 * Holds the views of a dialog's action area (a divider, a message text and positive and negative
 * Material buttons) as final fields, each assigned once by the constructor from views a subclass
 * supplies. It declares no variables, setters or binding logic of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogActionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton negativeButton;

  protected DialogActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, MaterialButton positiveButton, TextView messageText,
      MaterialButton negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.positiveButton = positiveButton;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
  }
}
