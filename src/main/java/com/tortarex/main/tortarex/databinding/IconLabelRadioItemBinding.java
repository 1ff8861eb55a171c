/*
 * Holds the views of a selectable list row: an icon, a label, a radio button, the row layout, an
 * offers text and a check box. The references are assigned once by the protected constructor and
 * never change.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelRadioItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RadioButton selectRadio;

  @NonNull
  public final LinearLayout itemLayout;
  public final android.widget.TextView offersText;
  public final android.widget.CheckBox optionRadio;

  /**
   * The base class records the root and local field count, then each argument is stored unchanged
   * in the field of the same name.
   */
  protected IconLabelRadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText, RadioButton selectRadio, LinearLayout itemLayout, android.widget.TextView offersText, android.widget.CheckBox optionRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.selectRadio = selectRadio;
    this.itemLayout = itemLayout;
    this.offersText = offersText;
    this.optionRadio = optionRadio;
  }
}
