/*
 * Holds a check box, a card and a label as final fields set once in the constructor. It offers no
 * inflate method, so an instance must be a subclass created and supplied by code elsewhere.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CovidTermsConditionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView label;

  protected CovidTermsConditionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, MaterialCardView card, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.card = card;
    this.label = label;
  }
}
