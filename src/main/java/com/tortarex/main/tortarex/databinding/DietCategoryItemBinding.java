/*
 * Exposes the views of a diet category list item (the card, its container, the item image, an
 * arrow icon and the name text) together with a DietDataMaster.Categoryitems value. That value
 * lives in the protected mItem field and is supplied through the abstract setItem, which a
 * concrete subclass implements and which accepts null.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster;

public abstract class DietCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView itemName;

  protected DietDataMaster.Categoryitems mItem;

  protected DietCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardRoot, LinearLayout itemContainer, ImageView itemImage,
      ImageView arrowIcon, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.itemContainer = itemContainer;
    this.itemImage = itemImage;
    this.arrowIcon = arrowIcon;
    this.itemName = itemName;
  }

  public abstract void setItem(@Nullable DietDataMaster.Categoryitems item);
}
