/*
 * Holds references to the views of one consumer-category item and declares the bindable
 * ConfigResponceModel.ConsumerCategory it displays. A concrete subclass supplies
 * setConsumerCategory and the expressions that read mConsumerCategory. Callers reach the views
 * through the public final fields, each assigned once in the constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tortarex.main.tortarex.models.ConfigResponceModel;

public abstract class ConsumerCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView iconImage;

  @NonNull
  public final MaterialCardView outerCard;

  @NonNull
  public final TextView labelText;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView subTitleText;

  @Bindable
  protected ConfigResponceModel.ConsumerCategory mConsumerCategory;

  /**
   * The view parameters are positional; a subclass passes them in this exact order, so reordering
   * them means changing both sides together.
   */
  protected ConsumerCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, MaterialCardView cardView,
      ShapeableImageView iconImage, MaterialCardView outerCard, TextView labelText, android.widget.LinearLayout container, android.widget.TextView subTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.outerCard = outerCard;
    this.labelText = labelText;
    this.container = container;
    this.subTitleText = subTitleText;
  }

  public abstract void setConsumerCategory(
      @Nullable ConfigResponceModel.ConsumerCategory consumerCategory);
}
