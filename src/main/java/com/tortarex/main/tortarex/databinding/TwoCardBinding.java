/*
 * Exposes two MaterialCardViews with one text each and a LinearLayout container, with no variables
 * or inflate helpers.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class TwoCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final TextView secondText;

  /**
   * Subclasses pass the container first, then both cards, then both texts. The two cards and the
   * two texts share types, so swapping either pair compiles but wires the wrong view.
   */
  protected TwoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, MaterialCardView firstCard, MaterialCardView secondCard,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstText = firstText;
    this.secondText = secondText;
  }

}
