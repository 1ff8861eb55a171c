/*
 * Holds typed references to the four views of a card with a button, a title and a thumbnail, so
 * callers reach them as fields instead of looking them up by id. The references are fixed once in
 * the constructor and never reassigned.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActionCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  /**
   * Protected, so only a concrete subclass can create it; the binding component, root and local
   * field count go straight to ViewDataBinding before the view fields are set.
   */
  protected ActionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, MaterialCardView cardView, TextView titleText,
      ShapeableImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.titleText = titleText;
    this.thumbnailImage = thumbnailImage;
  }
}
