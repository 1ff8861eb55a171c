/*
 * Abstract data binding base for the activity_hear_clear_checkout layout. It keeps final
 * references to sixteen views, among them a CheckBox, a RecyclerView and a Toolbar, assigned in
 * one constructor pass. The static factories inflate the layout through the data binding runtime
 * and return the concrete binding, whose fields callers then read directly.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class HearClearCheckoutBinding extends ViewDataBinding {

   public final TextView titleText;
   public final MaterialButton checkoutButton;
   public final TextView subtitleText;
   public final CheckBox consentCheckBox;
   public final TextView summaryText;
   public final NestedScrollView scrollView;
   public final TextView detailText;
   public final ConstraintLayout contentLayout;
   public final RecyclerView itemsList;
   public final TextView priceText;
   public final MaterialCardView itemCard;
   public final TextView totalText;
   public final Toolbar toolbar;
   public final CoordinatorLayout coordinatorLayout;
   public final TextView footerText;
   public final TextView payText;

   /**
    * Arguments are stored under matching names in declaration order. The concrete subclass must
    * pass them in exactly this order, because most parameters are TextViews and swapping two of
    * them would still compile.
    */
   protected HearClearCheckoutBinding(Object component, View root, int dataBindingIndex, TextView titleText, MaterialButton checkoutButton, TextView subtitleText, CheckBox consentCheckBox, TextView summaryText, NestedScrollView scrollView, TextView detailText, ConstraintLayout contentLayout, RecyclerView itemsList, TextView priceText, MaterialCardView itemCard, TextView totalText, Toolbar toolbar, CoordinatorLayout coordinatorLayout, TextView footerText, TextView payText) {
      super(component, root, dataBindingIndex);
      this.titleText = titleText;
      this.checkoutButton = checkoutButton;
      this.subtitleText = subtitleText;
      this.consentCheckBox = consentCheckBox;
      this.summaryText = summaryText;
      this.scrollView = scrollView;
      this.detailText = detailText;
      this.contentLayout = contentLayout;
      this.itemsList = itemsList;
      this.priceText = priceText;
      this.itemCard = itemCard;
      this.totalText = totalText;
      this.toolbar = toolbar;
      this.coordinatorLayout = coordinatorLayout;
      this.footerText = footerText;
      this.payText = payText;
   }

   /**
    * The default component comes from DataBindingUtil and is null unless set with
    * setDefaultComponent.
    */
   public static HearClearCheckoutBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static HearClearCheckoutBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      // With no parent and no attach, the root's layout params are not resolved against a
      // container, so the caller attaches getRoot() itself.
      return (HearClearCheckoutBinding) ViewDataBinding.<HearClearCheckoutBinding>inflateInternal(inflater, R.layout.activity_hear_clear_checkout, null, false, component);
   }
}
