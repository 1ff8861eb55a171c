/*
 * Gives typed access to a form row with two text inputs, each with its own TextInputLayout, plus a
 * label, an icon, a progress bar, helper text and a LinearLayout container.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFieldsBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputEditText secondInputField;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView helperText;

  /**
   * The edit texts and their layouts share types in pairs. Swapping inputField with
   * secondInputField, or their layouts, would compile but bind the wrong views, so the argument
   * order here must match the caller's.
   */
  protected InputFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, TextInputLayout inputLayout, LinearLayout container,
      TextView label, ImageView icon, ProgressBar progress,
      TextInputEditText secondInputField, TextInputLayout secondInputLayout,
      TextView helperText) {
    // The base class is set up first, with the component, the root and the count of observed local
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.container = container;
    this.label = label;
    this.icon = icon;
    this.progress = progress;
    this.secondInputField = secondInputField;
    this.secondInputLayout = secondInputLayout;
    this.helperText = helperText;
  }
}
