/*
 * Holds references to the views of a checkable card item: two cards, two check boxes and six text
 * views, each stored as passed to the constructor. It declares no variables or inflate helpers, so
 * creating the binding and filling the views is left to the caller.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemCheckableCardBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final TextView subtitleText;

  public final CheckBox checkBox;

  public final TextView titleText;

  public final TextView valueText;

  public final com.google.android.material.card.MaterialCardView cardView;

  public final android.widget.TextView detailsText;

  public final android.widget.TextView nameText;

  public final android.widget.TextView relationText;

  public final android.widget.CheckBox selectionCheckBox;

  /**
   * Ten views in a fixed order; several share a type, so swapping two such arguments would still
   * compile but wire the wrong view to a field.
   */
  protected ItemCheckableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, TextView subtitleText, CheckBox checkBox, TextView titleText,
      TextView valueText, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView detailsText, android.widget.TextView nameText, android.widget.TextView relationText, android.widget.CheckBox selectionCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.valueText = valueText;
    this.cardView = cardView;
    this.detailsText = detailsText;
    this.nameText = nameText;
    this.relationText = relationText;
    this.selectionCheckBox = selectionCheckBox;
  }
}
