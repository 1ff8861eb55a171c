/*
 * Exposes a card with two MaterialButtons and two texts, and also publishes each of those four
 * views a second time under quantity-picker names. The constructor fills both sets of names from
 * the same arguments. As a result, minusButton and firstButton, plusButton and secondButton,
 * quantityTxt and firstText, and unitTxt and secondText are the same references.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView secondText;

  /** The quantity picker's names: minus/plus are the two buttons, quantity/unit the two texts. */
  public final MaterialButton minusButton;
  public final MaterialButton plusButton;
  public final TextView quantityTxt;
  public final TextView unitTxt;

  protected TwoButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, CardView cardView, TextView firstText,
      TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.cardView = cardView;
    this.firstText = firstText;
    this.secondText = secondText;
    // These fields are final and set from the same arguments, so a listener or text set through
    // minusButton also applies to firstButton, and so on for each pair.
    this.minusButton = firstButton;
    this.plusButton = secondButton;
    this.quantityTxt = firstText;
    this.unitTxt = secondText;
  }

}
