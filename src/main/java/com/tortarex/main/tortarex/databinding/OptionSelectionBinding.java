/*
 * Gives typed access to a two-option choice screen: a radio group with two radio buttons plus back
 * and next buttons. The references are fixed once in the protected constructor and no binding
 * variables are declared, so code reads the selection from the views directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OptionSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RadioButton optionOneButton;

  @NonNull
  public final RadioButton optionTwoButton;

  @NonNull
  public final RadioGroup optionGroup;

  /**
   * The base class records the root first; each view is then stored unchanged.
   */
  protected OptionSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, MaterialButton nextButton, RadioButton optionOneButton,
      RadioButton optionTwoButton, RadioGroup optionGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.optionOneButton = optionOneButton;
    this.optionTwoButton = optionTwoButton;
    this.optionGroup = optionGroup;
  }
}
