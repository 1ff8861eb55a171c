/*
 * Exposes the ten views of a plan row as public final fields, such as the image, the title and
 * subtitle, price views, two cards and two buttons. A concrete subclass locates them and passes
 * them through the protected constructor. No variables or listeners are declared here; the class
 * only holds view references for screen code.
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

/** Base binding of layout organ_plan_row_new: one public field per view the screen code uses. */
public abstract class OrganPlanRowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton priceText;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView mrpText;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView imageView;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.LinearLayout priceLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView bannerCard;

  @NonNull
  public final com.google.android.material.button.MaterialButton selectButton;

  /**
   * Views are assigned by position. Two MaterialCardView, two MaterialButton and three TextView
   * parameters share types, so a subclass that swaps two of them still compiles but wires the
   * fields to the wrong views.
   */
  protected OrganPlanRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton priceText, com.google.android.material.card.MaterialCardView cardView, android.widget.TextView subtitle, android.widget.TextView title, com.tortarex.main.tortarex.common.StrikeTextView mrpText, com.google.android.material.imageview.ShapeableImageView imageView, android.widget.TextView price, android.widget.LinearLayout priceLayout, com.google.android.material.card.MaterialCardView bannerCard, com.google.android.material.button.MaterialButton selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.cardView = cardView;
    this.subtitle = subtitle;
    this.title = title;
    this.mrpText = mrpText;
    this.imageView = imageView;
    this.price = price;
    this.priceLayout = priceLayout;
    this.bannerCard = bannerCard;
    this.selectButton = selectButton;
  }

}
