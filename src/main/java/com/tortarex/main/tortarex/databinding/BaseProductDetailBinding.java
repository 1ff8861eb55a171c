/*
 * Exposes the views of layout package_herbved_adapter and carries one bindable Product variable.
 * The layout is a product card with name, price, struck-through price, discount, savings, report
 * time, fasting and test-count texts, plus add-to-cart and view-details buttons. The view fields
 * are final and are assigned once by the protected constructor. The product sits in a protected
 * field that getProduct reads, while setProduct is abstract, so the concrete subclass decides how
 * a new product is stored and shown.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Base binding of layout package_herbved_adapter: one public field per view the screen code uses. */
public abstract class BaseProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView tvStrikePrice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomPriceLayout;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvDiscount;

  @NonNull
  public final android.widget.TextView tvRecommended;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardProduct;

  @NonNull
  public final android.widget.TextView tvReportTime;

  @NonNull
  public final android.widget.TextView tvFasting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headingLayout;

  /**
   * This field is separate from productName further down, as tvReportTime is from reportTime and
   * savingTxt is from savingsTxt. Code filling the card must pick the field it means.
   */
  @NonNull
  public final android.widget.TextView tvProductName;

  @NonNull
  public final android.widget.TextView tvTestsIncluded;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnAddToCart;

  @NonNull
  public final android.widget.LinearLayout badgeLayout;

  @NonNull
  public final android.widget.LinearLayout headerLayout;

  @NonNull
  public final android.widget.LinearLayout linearLayout29;

  @NonNull
  public final android.widget.TextView testCountText;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnViewDetails;

  @NonNull
  public final android.widget.LinearLayout priceLayout;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView reportTime;

  @NonNull
  public final android.widget.LinearLayout savingPercentageLayout;

  @NonNull
  public final android.widget.TextView savingTxt;

  @NonNull
  public final android.widget.TextView savingsTxt;

  @NonNull
  public final android.widget.TextView tests;

  @Bindable
  protected com.tortarex.main.tortarex.product.model.Product product;

  /**
   * Twenty-three view arguments, many of them TextViews and LinearLayouts, are matched to fields
   * by position alone. The argument order from the subclass is the only thing tying each view to
   * its field.
   */
  protected BaseProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.tortarex.main.tortarex.common.StrikeTextView tvStrikePrice, androidx.constraintlayout.widget.ConstraintLayout bottomPriceLayout, android.widget.TextView tvPrice, android.widget.TextView tvDiscount, android.widget.TextView tvRecommended, com.google.android.material.card.MaterialCardView cardProduct, android.widget.TextView tvReportTime, android.widget.TextView tvFasting, androidx.constraintlayout.widget.ConstraintLayout headingLayout, android.widget.TextView tvProductName, android.widget.TextView tvTestsIncluded, com.google.android.material.button.MaterialButton btnAddToCart, android.widget.LinearLayout badgeLayout, android.widget.LinearLayout headerLayout, android.widget.LinearLayout linearLayout29, android.widget.TextView testCountText, com.google.android.material.button.MaterialButton btnViewDetails, android.widget.LinearLayout priceLayout, android.widget.TextView productName, android.widget.TextView reportTime, android.widget.LinearLayout savingPercentageLayout, android.widget.TextView savingTxt, android.widget.TextView savingsTxt, android.widget.TextView tests) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStrikePrice = tvStrikePrice;
    this.bottomPriceLayout = bottomPriceLayout;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
    this.tvRecommended = tvRecommended;
    this.cardProduct = cardProduct;
    this.tvReportTime = tvReportTime;
    this.tvFasting = tvFasting;
    this.headingLayout = headingLayout;
    this.tvProductName = tvProductName;
    this.tvTestsIncluded = tvTestsIncluded;
    this.btnAddToCart = btnAddToCart;
    this.badgeLayout = badgeLayout;
    this.headerLayout = headerLayout;
    this.linearLayout29 = linearLayout29;
    this.testCountText = testCountText;
    this.btnViewDetails = btnViewDetails;
    this.priceLayout = priceLayout;
    this.productName = productName;
    this.reportTime = reportTime;
    this.savingPercentageLayout = savingPercentageLayout;
    this.savingTxt = savingTxt;
    this.savingsTxt = savingsTxt;
    this.tests = tests;
  }

  /**
   * Accepts null. This declaration has no body, so storing the value in product and refreshing the
   * views is left to the concrete subclass.
   */
  public abstract void setProduct(@Nullable com.tortarex.main.tortarex.product.model.Product product);

  /**
   * Returns the stored field directly, so it is null until a product has been assigned and
   * otherwise holds the last value the subclass stored.
   */
  @Nullable
  public com.tortarex.main.tortarex.product.model.Product getProduct() {
    return product;
  }

}
