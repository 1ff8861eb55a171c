/*
 * Holds the views of a card with two images, a title and a subtitle, all fixed at construction
 * through final fields. It declares no inflate or bind helper of its own.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardImageBinding extends ViewDataBinding {
  public final android.widget.ImageView shapeImage;
 @NonNull public final MaterialCardView cardView;
 @NonNull public final TextView titleText;
 @NonNull public final TextView subtitleText;
 @NonNull public final ShapeableImageView imageView;
  /**
   * A ShapeableImageView is also an ImageView, so a call that swaps the imageView and shapeImage
   * arguments can still compile while binding the wrong views.
   */
  protected CardImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, TextView titleText, TextView subtitleText,
      ShapeableImageView imageView, android.widget.ImageView shapeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.shapeImage = shapeImage;
  }
}
