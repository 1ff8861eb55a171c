/*
 * Holds nine views of one form layout as final fields: two text inputs, each with its enclosing
 * TextInputLayout, an image button, a submit material button, a progress bar, and a title and
 * message text. Each is assigned once by the protected constructor of this abstract class.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding2 extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Here actionButton is an ImageButton, while bindings such as ButtonFrameBinding use the same
   * name for a MaterialButton, so code shared across bindings cannot treat these fields as one
   * type.
   */
  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextInputEditText secondaryInput;

  @NonNull
  public final TextInputLayout secondaryInputLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Each input field comes right before its layout; passing inputField where secondaryInput
   * belongs compiles, since both are TextInputEditText, but wires the wrong field to each layout.
   */
  protected TextInputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, TextInputLayout inputLayout, ImageButton actionButton,
      TextView titleText, MaterialButton submitButton, ProgressBar loadingBar,
      TextInputEditText secondaryInput, TextInputLayout secondaryInputLayout,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.loadingBar = loadingBar;
    this.secondaryInput = secondaryInput;
    this.secondaryInputLayout = secondaryInputLayout;
    this.messageText = messageText;
  }
}
