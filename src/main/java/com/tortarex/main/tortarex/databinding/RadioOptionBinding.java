/*
 * Holds typed references to one radio option row: an icon, a label, the RadioButton and the root
 * LinearLayout. A concrete subclass supplies them once through the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RadioButton optionRadio;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The views are stored unchanged, in the order icon, label, radio button, then root layout.
   */
  protected RadioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull RadioButton optionRadio,
      @NonNull LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.optionRadio = optionRadio;
    this.rootLayout = rootLayout;
  }

}
