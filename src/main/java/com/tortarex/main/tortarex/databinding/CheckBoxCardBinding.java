/*
 * Holds a checkbox, a card and a title from one layout, assigned once in the constructor and read
 * through public final fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CheckBoxCardBinding extends ViewDataBinding {
 @NonNull public final CheckBox checkBox;
 @NonNull public final MaterialCardView cardView;
 @NonNull public final TextView titleText;
  /**
   * Each final field must be set here exactly once. Adding a view therefore means extending this
   * parameter list and every call to it.
   */
  protected CheckBoxCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, MaterialCardView cardView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.titleText = titleText;
  }
}
