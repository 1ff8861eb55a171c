/*
 * Holds references to a material card and a shapeable image view. It has no bindable variables and
 * no inflate helpers, so a subclass builds it and passes in both views through the protected
 * constructor.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardImageBinding3 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView shapeImage;

  /**
   * Both views are stored once and never change, since the fields are final.
   */
  protected CardImageBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ShapeableImageView shapeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.shapeImage = shapeImage;
  }
}
