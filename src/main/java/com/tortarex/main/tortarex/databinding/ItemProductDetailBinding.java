/*
 * Holds the twenty-eight views of a product detail item, including cards, price and strike-through
 * price texts, an image, buttons and a multi-coupon area, along with a Product variable whose
 * setter is left to a subclass. The constructor hands the root and local field count to
 * ViewDataBinding, then stores each view in declaration order. No inflate helper or getter is
 * declared, so the binding is created and filled from elsewhere.
 */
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

public abstract class ItemProductDetailBinding extends ViewDataBinding {
  /**
   * Protected with no getter, so it is readable only from subclasses and this package.
   */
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

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View divider;

  public final TextView labelText;

  public final TextView offerText;

  public final ConstraintLayout rootLayout;

  public final MaterialCardView cardThree;

  public final TextView valueText;

  /**
   * The tv- and btn- prefixed fields from here on are a second group of views, stored like the
   * rest; pairs such as strikePrice and tvActualPrice, or addButton and btnAddToCart, share a
   * type, so callers must choose the field by name.
   */
  public final com.tortarex.main.tortarex.common.StrikeTextView tvActualPrice;

  public final android.widget.TextView tvDiscountPrice;

  public final android.widget.LinearLayout multiCouponLayout;

  public final android.widget.TextView tvParameters;

  public final com.google.android.material.button.MaterialButton btnAddToCart;

  public final com.google.android.material.button.MaterialButton btnViewDetail;

  public final android.widget.TextView tvFreeDoctorConsultation;

  public final android.widget.TextView tvFreeSampleCollection;

  public final android.widget.TextView tvKnowMore;

  public final android.widget.TextView tvMultiCouponDiscount;

  public final android.widget.TextView tvProductName;

  /**
   * Twenty-eight views in a fixed order; many share TextView or MaterialCardView, so swapped
   * arguments still compile and wire the wrong view.
   */
  protected ItemProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StrikeTextView strikePrice, MaterialButton addButton, MaterialCardView cardOne,
      MaterialCardView cardTwo, TextView nameText, TextView priceText, ImageView productImage,
      LinearLayout container, TextView titleText, TextView descriptionText,
      TextView discountText, View divider, TextView labelText, TextView offerText,
      ConstraintLayout rootLayout, MaterialCardView cardThree, TextView valueText, com.tortarex.main.tortarex.common.StrikeTextView tvActualPrice, android.widget.TextView tvDiscountPrice, android.widget.LinearLayout multiCouponLayout, android.widget.TextView tvParameters, com.google.android.material.button.MaterialButton btnAddToCart, com.google.android.material.button.MaterialButton btnViewDetail, android.widget.TextView tvFreeDoctorConsultation, android.widget.TextView tvFreeSampleCollection, android.widget.TextView tvKnowMore, android.widget.TextView tvMultiCouponDiscount, android.widget.TextView tvProductName) {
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
    this.tvActualPrice = tvActualPrice;
    this.tvDiscountPrice = tvDiscountPrice;
    this.multiCouponLayout = multiCouponLayout;
    this.tvParameters = tvParameters;
    this.btnAddToCart = btnAddToCart;
    this.btnViewDetail = btnViewDetail;
    this.tvFreeDoctorConsultation = tvFreeDoctorConsultation;
    this.tvFreeSampleCollection = tvFreeSampleCollection;
    this.tvKnowMore = tvKnowMore;
    this.tvMultiCouponDiscount = tvMultiCouponDiscount;
    this.tvProductName = tvProductName;
  }

  /**
   * Abstract: the concrete subclass decides how the Product is stored and when the views refresh.
   */
  public abstract void setProduct(Product product);
}
