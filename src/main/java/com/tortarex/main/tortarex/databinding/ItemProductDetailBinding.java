package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;
import com.tortarex.main.tortarex.product.model.Product;

/**
 * View holder for one product entry. It keeps final references to its views and declares the
 * Product variable the layout reads.
 */
public abstract class ItemProductDetailBinding extends ViewDataBinding {
  protected Product mProduct;

  public final StrikeTextView strikePrice;

  public final MaterialButton addButton;

  public final MaterialCardView cardOne;

  public final MaterialCardView cardTwo;

  public final TextView nameText;

  public final TextView priceText;

  public final ImageView productImage;

  public final LinearLayout container;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView discountText;

  public final View divider;

  public final TextView labelText;

  public final TextView offerText;

  public final ConstraintLayout rootLayout;

  public final MaterialCardView cardThree;

  public final TextView valueText;

  protected ItemProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrikeTextView strikePrice, MaterialButton addButton, MaterialCardView cardOne,
      MaterialCardView cardTwo, TextView nameText, TextView priceText, ImageView productImage,
      LinearLayout container, TextView titleText, TextView descriptionText,
      TextView discountText, View divider, TextView labelText, TextView offerText,
      ConstraintLayout rootLayout, MaterialCardView cardThree, TextView valueText) {
    // The parent is initialised before any of the final view fields below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.strikePrice = strikePrice;
    this.addButton = addButton;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.nameText = nameText;
    this.priceText = priceText;
    this.productImage = productImage;
    this.container = container;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.discountText = discountText;
    this.divider = divider;
    this.labelText = labelText;
    this.offerText = offerText;
    this.rootLayout = rootLayout;
    this.cardThree = cardThree;
    this.valueText = valueText;
  }

  /**
   * The layout's product variable is supplied through here and implemented by the concrete
   * binding. The constructor leaves mProduct unset.
   */
  public abstract void setProduct(Product product);
}
