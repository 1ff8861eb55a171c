/*
 * Holds the views of an item layout for a HerbvedProductModel.HerbvedData entry: buttons, price,
 * discount and text views, two side containers and two strike-through price views. setHerbvedData
 * is abstract, and no getter or inflate helper is declared, so the binding is created and filled
 * from elsewhere.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel;

public abstract class ItemHerbvedDataBinding extends ViewDataBinding {
  /**
   * Protected with no public getter, so only subclasses and classes in this package can read it.
   */
  protected HerbvedProductModel.HerbvedData mHerbvedData;

  public final MaterialButton actionButton;

  public final TextView discountText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final MaterialCardView card;

  public final TextView priceText;

  public final StrikeTextView strikeText;

  public final TextView unitText;

  public final TextView valueText;

  public final android.widget.TextView selectButton;

  public final android.widget.TextView descriptionText;

  public final com.tortarex.main.tortarex.common.StrikeTextView originalPriceText;

  /**
   * Fourteen views in a fixed order; several share a type, such as TextView or StrikeTextView, so
   * a swapped argument would still compile and bind the wrong view.
   */
  protected ItemHerbvedDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView discountText, TextView subtitleText,
      TextView titleText, LinearLayout leftContainer, LinearLayout rightContainer,
      MaterialCardView card, TextView priceText, StrikeTextView strikeText, TextView unitText,
      TextView valueText, android.widget.TextView selectButton, android.widget.TextView descriptionText, com.tortarex.main.tortarex.common.StrikeTextView originalPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.discountText = discountText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.card = card;
    this.priceText = priceText;
    this.strikeText = strikeText;
    this.unitText = unitText;
    this.valueText = valueText;
    this.selectButton = selectButton;
    this.descriptionText = descriptionText;
    this.originalPriceText = originalPriceText;
  }

  public abstract void setHerbvedData(HerbvedProductModel.HerbvedData herbvedData);
}
