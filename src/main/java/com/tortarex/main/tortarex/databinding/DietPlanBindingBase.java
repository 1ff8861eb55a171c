/*
 * Holds the fragment_diet_plan_unlock views and a DietCustomerDetail.Data value, and leaves the
 * binding itself to a subclass. The protected constructor stores twenty-seven views in public
 * final fields. They are two Lottie animation views, three CardViews, a MaterialButton, fifteen
 * TextViews, two ImageViews, two LinearLayouts, a ConstraintLayout and a ProgressBar. setData is
 * abstract, and getData returns the data field, which is null until a subclass stores a value.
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

/** Base binding of layout fragment_diet_plan_unlock: one public field per view the screen code uses. */
public abstract class DietPlanBindingBase extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationDone;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationFireWork;

  @NonNull
  public final android.widget.TextView suggestedWeightView;

  /**
   * card, card1 and card2 are three separate CardView fields of the same type, each filled from
   * its own constructor argument.
   */
  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final androidx.cardview.widget.CardView card1;

  @NonNull
  public final androidx.cardview.widget.CardView card2;

  @NonNull
  public final com.google.android.material.button.MaterialButton consultBtn;

  /**
   * currentweight and currentWeightView are two distinct TextViews whose names differ in case and
   * suffix. Check which one code reads or writes.
   */
  @NonNull
  public final android.widget.TextView currentweight;

  @NonNull
  public final android.widget.TextView categoryView;

  @NonNull
  public final android.widget.TextView duration1;

  @NonNull
  public final android.widget.TextView forYourHe;

  @NonNull
  public final android.widget.TextView getAMore;

  @NonNull
  public final android.widget.LinearLayout girlLayout;

  @NonNull
  public final android.widget.TextView hurray;

  @NonNull
  public final android.widget.TextView hurrayYour;

  @NonNull
  public final android.widget.TextView idealWeight;

  @NonNull
  public final android.widget.ImageView imageView14;

  @NonNull
  public final android.widget.ImageView imageView15;

  @NonNull
  public final android.widget.TextView currentWeightView;

  @NonNull
  public final android.widget.LinearLayout kgLay;

  @NonNull
  public final android.widget.TextView foodTypeView;

  @NonNull
  public final android.widget.TextView lifeStyleView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;

  @NonNull
  public final android.widget.ProgressBar loader;

  /**
   * This setData is a TextView field, while setData(...) below is the abstract setter. Java keeps
   * them apart by use: this.setData.setText(...) reaches the view, and setData(value) sets the
   * variable.
   */
  @NonNull
  public final android.widget.TextView setData;

  @NonNull
  public final android.widget.TextView weightFind;

  @NonNull
  public final android.widget.TextView yourSugges;

  @Bindable
  protected com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data data;

  protected DietPlanBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView animationDone, com.airbnb.lottie.LottieAnimationView animationFireWork, android.widget.TextView suggestedWeightView, androidx.cardview.widget.CardView card, androidx.cardview.widget.CardView card1, androidx.cardview.widget.CardView card2, com.google.android.material.button.MaterialButton consultBtn, android.widget.TextView currentweight, android.widget.TextView categoryView, android.widget.TextView duration1, android.widget.TextView forYourHe, android.widget.TextView getAMore, android.widget.LinearLayout girlLayout, android.widget.TextView hurray, android.widget.TextView hurrayYour, android.widget.TextView idealWeight, android.widget.ImageView imageView14, android.widget.ImageView imageView15, android.widget.TextView currentWeightView, android.widget.LinearLayout kgLay, android.widget.TextView foodTypeView, android.widget.TextView lifeStyleView, androidx.constraintlayout.widget.ConstraintLayout layout, android.widget.ProgressBar loader, android.widget.TextView setData, android.widget.TextView weightFind, android.widget.TextView yourSugges) {
    // Fifteen TextViews and three CardViews arrive as same-typed arguments, so a swapped pair
    // compiles without error. A subclass must pass views in this exact order.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationDone = animationDone;
    this.animationFireWork = animationFireWork;
    this.suggestedWeightView = suggestedWeightView;
    this.card = card;
    this.card1 = card1;
    this.card2 = card2;
    this.consultBtn = consultBtn;
    this.currentweight = currentweight;
    this.categoryView = categoryView;
    this.duration1 = duration1;
    this.forYourHe = forYourHe;
    this.getAMore = getAMore;
    this.girlLayout = girlLayout;
    this.hurray = hurray;
    this.hurrayYour = hurrayYour;
    this.idealWeight = idealWeight;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.currentWeightView = currentWeightView;
    this.kgLay = kgLay;
    this.foodTypeView = foodTypeView;
    this.lifeStyleView = lifeStyleView;
    this.layout = layout;
    this.loader = loader;
    this.setData = setData;
    this.weightFind = weightFind;
    this.yourSugges = yourSugges;
  }

  /**
   * Implementations store the value in data, the field that getData reads.
   */
  public abstract void setData(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data data);

  @Nullable
  public com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data getData() {
    return data;
  }

}
