/*
 * Holds the views of a text input form: an edit field with its TextInputLayout, label, hint,
 * error, button, helper and counter texts, an icon, a divider, a container, a progress bar and a
 * card. No inflate method is declared, so an instance must come from a subclass created elsewhere.
 * All references are final and set once in the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView counterText;

  /**
   * Six TextView parameters sit among the arguments in declaration order; passing them in another
   * order compiles but wires the texts to the wrong fields.
   */
  protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, TextInputLayout inputLayout, TextView labelText, TextView hintText,
      TextView errorText, ImageView iconImage, View divider, LinearLayout container,
      ProgressBar progress, MaterialCardView card, TextView buttonText, TextView helperText,
      TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.iconImage = iconImage;
    this.divider = divider;
    this.container = container;
    this.progress = progress;
    this.card = card;
    this.buttonText = buttonText;
    this.helperText = helperText;
    this.counterText = counterText;
  }
}
