/*
 * Abstract data binding base for the activity_cart layout: thirty-seven final view fields plus one
 * nested binding, all assigned in a single constructor pass, and two static factories that inflate
 * the layout through the data binding runtime and return the concrete binding. Callers take a
 * binding from inflate and read these public fields directly instead of looking views up by id.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class CartBinding extends ViewDataBinding {

   public final MaterialButton checkoutButton;
   public final ConstraintLayout cartContainer;
   public final LinearLayout summaryLayout;
   public final MaterialCardView cardView;
   public final MaterialButton applyButton;
   public final View divider;
   /**
    * Holds a FastingReqBinding rather than a view, so the views it wraps are reached through that
    * object, not through fields of this class.
    */
   public final FastingReqBinding toolbarLayout;
   public final TextView titleText;
   public final LinearLayout infoLayout;
   public final FrameLayout frameContainer;
   public final TextView priceText;
   public final TextView discountText;
   public final TextView totalText;
   public final LinearLayout totalLayout;
   public final TextView subtotalText;
   public final TextView taxText;
   public final TextView deliveryText;
   public final TextView couponText;
   public final LinearLayout couponLayout;
   public final MaterialCardView couponCard;
   public final TextView couponCodeText;
   public final ConstraintLayout emptyCartLayout;
   public final View emptyDivider;
   public final ConstraintLayout bottomLayout;
   public final TextView payText;
   public final TextView payAmountText;
   public final View footerDivider;
   public final ProgressBar progressBar;
   public final TextView errorText;
   public final ConstraintLayout contentLayout;
   public final MaterialButton retryButton;
   public final TextView emptyText;
   public final NestedScrollView scrollView;
   public final ConstraintLayout headerLayout;
   public final TextView headerText;
   public final TextView subtitleText;
   public final Toolbar toolbar;
   public final CoordinatorLayout coordinatorLayout;

   /**
    * Copies each argument into the field of the same name. The parameter order is the contract
    * with the concrete subclass that builds this binding, so adding or reordering a parameter
    * means changing that call too; many parameters share a type, so a swapped pair would still
    * compile. A null argument stays null for the life of the binding because every field is final.
    */
   protected CartBinding(Object component, View root, int dataBindingIndex, MaterialButton checkoutButton, ConstraintLayout cartContainer, LinearLayout summaryLayout, MaterialCardView cardView, MaterialButton applyButton, View divider, FastingReqBinding toolbarLayout, TextView titleText, LinearLayout infoLayout, FrameLayout frameContainer, TextView priceText, TextView discountText, TextView totalText, LinearLayout totalLayout, TextView subtotalText, TextView taxText, TextView deliveryText, TextView couponText, LinearLayout couponLayout, MaterialCardView couponCard, TextView couponCodeText, ConstraintLayout emptyCartLayout, View emptyDivider, ConstraintLayout bottomLayout, TextView payText, TextView payAmountText, View footerDivider, ProgressBar progressBar, TextView errorText, ConstraintLayout contentLayout, MaterialButton retryButton, TextView emptyText, NestedScrollView scrollView, ConstraintLayout headerLayout, TextView headerText, TextView subtitleText, Toolbar toolbar, CoordinatorLayout coordinatorLayout) {
      // The super call must come first; it records the component and the root view that getRoot()
      // later returns, and the int is passed on unchanged.
      super(component, root, dataBindingIndex);
      this.checkoutButton = checkoutButton;
      this.cartContainer = cartContainer;
      this.summaryLayout = summaryLayout;
      this.cardView = cardView;
      this.applyButton = applyButton;
      this.divider = divider;
      this.toolbarLayout = toolbarLayout;
      this.titleText = titleText;
      this.infoLayout = infoLayout;
      this.frameContainer = frameContainer;
      this.priceText = priceText;
      this.discountText = discountText;
      this.totalText = totalText;
      this.totalLayout = totalLayout;
      this.subtotalText = subtotalText;
      this.taxText = taxText;
      this.deliveryText = deliveryText;
      this.couponText = couponText;
      this.couponLayout = couponLayout;
      this.couponCard = couponCard;
      this.couponCodeText = couponCodeText;
      this.emptyCartLayout = emptyCartLayout;
      this.emptyDivider = emptyDivider;
      this.bottomLayout = bottomLayout;
      this.payText = payText;
      this.payAmountText = payAmountText;
      this.footerDivider = footerDivider;
      this.progressBar = progressBar;
      this.errorText = errorText;
      this.contentLayout = contentLayout;
      this.retryButton = retryButton;
      this.emptyText = emptyText;
      this.scrollView = scrollView;
      this.headerLayout = headerLayout;
      this.headerText = headerText;
      this.subtitleText = subtitleText;
      this.toolbar = toolbar;
      this.coordinatorLayout = coordinatorLayout;
   }

   /**
    * Uses DataBindingUtil's default component, which is null unless one was set with
    * setDefaultComponent.
    */
   public static CartBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Returns the binding for R.layout.activity_cart, inflated with no parent and not attached, so
    * the root's layout params are not resolved against a container and the caller attaches
    * getRoot() itself, for example through setContentView.
    */
   public static CartBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      return (CartBinding) ViewDataBinding.<CartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
   }
}
