/*
 * Holds six views of one layout as final fields: left and right icon and text pairs, a bottom text
 * and a constraint root. Each is assigned once by the protected constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Icons and texts alternate in the parameter list; left and right pairs share types, so passing
   * them swapped compiles but mirrors the content.
   */
  protected ImageTextGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, TextView leftText, ImageView rightIcon, TextView rightText,
      TextView bottomText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.bottomText = bottomText;
    this.rootLayout = rootLayout;
  }
}
