/*
 * Holds typed references to the views of the free_txt_exact_package layout, from price and
 * discount texts to badges, buttons and a details card, so screen code reaches them without
 * findViewById. It also carries one bindable variable, data, typed only as Object: subclasses
 * implement setData to store it, and getData reads back the same mData field. Views arrive through
 * the protected constructor in a fixed order, and several neighbouring parameters share the
 * TextView type, so a swap would compile but wire the wrong view.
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

/** Base binding of layout free_txt_exact_package: one public field per view the screen code uses. */
public abstract class FreeTxtExactPackageBinding extends ViewDataBinding {
  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView actualPrice;

  @NonNull
  public final android.widget.TextView addMoreText;

  @NonNull
  public final com.google.android.material.button.MaterialButton addToCartButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton detailsButton;

  @NonNull
  public final com.google.android.material.card.MaterialCardView detailsCard;

  @NonNull
  public final android.widget.TextView discountBadge;

  @NonNull
  public final android.widget.TextView discountPrice;

  @NonNull
  public final android.widget.TextView fastingText;

  @NonNull
  public final android.widget.TextView includedTestsText;

  @NonNull
  public final android.view.View memberBadge;

  @NonNull
  public final android.widget.TextView popupButton;

  @NonNull
  public final android.widget.LinearLayout previouslyBookedLayout;

  @NonNull
  public final android.widget.TextView previouslyBookedText;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.view.View recommendedBadge;

  @NonNull
  public final android.view.View recommendedDivider;

  @NonNull
  public final android.widget.TextView recommendedForText;

  @NonNull
  public final android.widget.TextView reportingTatText;

  /**
   * Declared as Object, so anything can be bound. Callers that expect a model type must cast the
   * result of getData.
   */
  @Bindable
  protected java.lang.Object mData;

  protected FreeTxtExactPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.tortarex.main.tortarex.common.StrikeTextView actualPrice, android.widget.TextView addMoreText, com.google.android.material.button.MaterialButton addToCartButton, com.google.android.material.button.MaterialButton detailsButton, com.google.android.material.card.MaterialCardView detailsCard, android.widget.TextView discountBadge, android.widget.TextView discountPrice, android.widget.TextView fastingText, android.widget.TextView includedTestsText, android.view.View memberBadge, android.widget.TextView popupButton, android.widget.LinearLayout previouslyBookedLayout, android.widget.TextView previouslyBookedText, android.widget.TextView productName, android.view.View recommendedBadge, android.view.View recommendedDivider, android.widget.TextView recommendedForText, android.widget.TextView reportingTatText) {
    // The count of observable local fields goes to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.actualPrice = actualPrice;
    this.addMoreText = addMoreText;
    this.addToCartButton = addToCartButton;
    this.detailsButton = detailsButton;
    this.detailsCard = detailsCard;
    this.discountBadge = discountBadge;
    this.discountPrice = discountPrice;
    this.fastingText = fastingText;
    this.includedTestsText = includedTestsText;
    this.memberBadge = memberBadge;
    this.popupButton = popupButton;
    this.previouslyBookedLayout = previouslyBookedLayout;
    this.previouslyBookedText = previouslyBookedText;
    this.productName = productName;
    this.recommendedBadge = recommendedBadge;
    this.recommendedDivider = recommendedDivider;
    this.recommendedForText = recommendedForText;
    this.reportingTatText = reportingTatText;
  }

  /**
   * Subclasses decide what storing a new value triggers; this class only declares the contract.
   */
  public abstract void setData(@Nullable java.lang.Object data);

  @Nullable
  public java.lang.Object getData() {
    // Null until something assigns mData.
    return mData;
  }

}
