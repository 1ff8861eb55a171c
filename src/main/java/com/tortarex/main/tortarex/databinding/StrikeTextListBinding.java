/*
 * Abstract data binding base holding thirteen final view fields, including a StrikeTextView from
 * the app's common package, a nested RecyclerView and a RadioButton. One constructor pass assigns
 * them all, and there is no inflate factory, so instances come only from the concrete subclass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.common.StrikeTextView;

public abstract class StrikeTextListBinding extends ViewDataBinding {

   /**
    * Declared as StrikeTextView rather than TextView, so callers get that class's own methods
    * without a cast.
    */
   public final StrikeTextView strikeText;
   public final ConstraintLayout itemLayout;
   public final RecyclerView itemsList;
   public final TextView nameText;
   public final ImageView iconImage;
   public final TextView priceText;
   public final TextView originalPriceText;
   public final LinearLayout optionsLayout;
   public final TextView statusText;
   public final MaterialCardView itemCard;
   public final LinearLayout selectorLayout;
   public final RadioButton selectorRadio;
   public final TextView detailText;

   /**
    * Stores arguments under matching names. Five parameters are plain TextViews, so swapping two
    * of them in the subclass call would still compile but wire the wrong view; keep the declared
    * order.
    */
   protected StrikeTextListBinding(Object component, View root, int dataBindingIndex, StrikeTextView strikeText, ConstraintLayout itemLayout, RecyclerView itemsList, TextView nameText, ImageView iconImage, TextView priceText, TextView originalPriceText, LinearLayout optionsLayout, TextView statusText, MaterialCardView itemCard, LinearLayout selectorLayout, RadioButton selectorRadio, TextView detailText) {
      super(component, root, dataBindingIndex);
      this.strikeText = strikeText;
      this.itemLayout = itemLayout;
      this.itemsList = itemsList;
      this.nameText = nameText;
      this.iconImage = iconImage;
      this.priceText = priceText;
      this.originalPriceText = originalPriceText;
      this.optionsLayout = optionsLayout;
      this.statusText = statusText;
      this.itemCard = itemCard;
      this.selectorLayout = selectorLayout;
      this.selectorRadio = selectorRadio;
      this.detailText = detailText;
   }
}
