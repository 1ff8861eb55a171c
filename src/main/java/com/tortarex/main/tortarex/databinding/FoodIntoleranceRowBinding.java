/*
 * Holds the seven views of a food-intolerance row as public final fields, set once by the
 * constructor that subclasses call after finding the views. These include a banner card, an image,
 * a select button and price texts. The class keeps no data variables, so screen code fills each
 * view through these fields.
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

/** Base binding of layout food_intolerance_row: one public field per view the screen code uses. */
public abstract class FoodIntoleranceRowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView bannerCard;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView mrpText;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final com.google.android.material.button.MaterialButton selectButton;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * mrpText is typed as the app's StrikeTextView rather than a plain TextView, so only that widget
   * class fits its slot. The other arguments map to fields purely by position, and four of them
   * are TextViews.
   */
  protected FoodIntoleranceRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView bannerCard, android.widget.ImageView imageView, com.tortarex.main.tortarex.common.StrikeTextView mrpText, android.widget.TextView priceText, com.google.android.material.button.MaterialButton selectButton, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerCard = bannerCard;
    this.imageView = imageView;
    this.mrpText = mrpText;
    this.priceText = priceText;
    this.selectButton = selectButton;
    this.subtitle = subtitle;
    this.title = title;
  }

}
