/*
 * Holds direct references to the views of a card layout, so code holding the binding reaches each
 * view through a field instead of a lookup by id. A subclass passes the views into the protected
 * constructor. That constructor first gives the binding component, root view and local field count
 * to ViewDataBinding, then stores each view in a final field. The class declares no bound
 * variables, no inflate helpers and no binding logic, so all filling of text, images and click
 * handling happens in code that holds the binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionCardBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView headerCard;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton footerButton;

  /**
   * Every parameter after _localFieldCount is copied into the field of the same name. There are
   * four TextViews, three MaterialButtons and two ConstraintLayouts among the parameters. Because
   * of that, swapping two same-typed arguments still compiles but stores the wrong view in a
   * field. Keep any caller's argument order in step with this signature.
   */
  protected ActionCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, CardView headerCard, MaterialButton firstButton,
      ConstraintLayout firstLayout, TextView messageText, ImageView iconImage,
      MaterialButton secondButton, ConstraintLayout secondLayout, LinearLayout buttonRow,
      TextView footerText, MaterialButton footerButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerCard = headerCard;
    this.firstButton = firstButton;
    this.firstLayout = firstLayout;
    this.messageText = messageText;
    this.iconImage = iconImage;
    this.secondButton = secondButton;
    this.secondLayout = secondLayout;
    this.buttonRow = buttonRow;
    this.footerText = footerText;
    this.footerButton = footerButton;
  }
}
