/*
 * Exposes the eight views of layout fragment_de_register_layout as final public fields that are
 * set once at construction. Among them are a reason spinner, its error text, and cancel and submit
 * buttons. Concrete subclasses find the views and hand them to the protected constructor, and this
 * class adds no data variables or behaviour of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout fragment_de_register_layout: one public field per view the screen code uses. */
public abstract class BaseConfirmReasonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button errorText;

  @NonNull
  public final android.widget.TextView reasonError;

  @NonNull
  public final com.google.android.material.button.MaterialButton cancelButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout spinner;

  @NonNull
  public final android.widget.Spinner reasonSpinner;

  @NonNull
  public final android.widget.TextView textView38;

  @NonNull
  public final android.widget.TextView txt;

  @NonNull
  public final com.google.android.material.button.MaterialButton submitButton;

  /**
   * Argument order must match the order the subclass passes. Many parameters share a type, so
   * swapping two TextViews or the two MaterialButtons would still compile and would wire the wrong
   * view into the field.
   */
  protected BaseConfirmReasonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button errorText, android.widget.TextView reasonError, com.google.android.material.button.MaterialButton cancelButton, androidx.constraintlayout.widget.ConstraintLayout spinner, android.widget.Spinner reasonSpinner, android.widget.TextView textView38, android.widget.TextView txt, com.google.android.material.button.MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorText = errorText;
    this.reasonError = reasonError;
    this.cancelButton = cancelButton;
    this.spinner = spinner;
    this.reasonSpinner = reasonSpinner;
    this.textView38 = textView38;
    this.txt = txt;
    this.submitButton = submitButton;
  }

}
