/*
 * Extends the diet-plan binding with alternative names for views its parent already holds, and
 * adds inflate and bind helpers. The constructor forwards twenty-seven views to
 * DietPlanBindingBase, then points seven extra fields at some of those same views, so each extra
 * field is an alias rather than a new view. The instance bind method passes a
 * DietCustomerDetail.Data on to setData.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout fragment_diet_plan_unlock under the name its screen code uses; its views are those of DietPlanBindingBase. */
public abstract class FragmentDietPlanUnlockBinding extends DietPlanBindingBase {
  @NonNull
  public final com.google.android.material.button.MaterialButton consultButton;

  /**
   * consultView and consultButton are both assigned the consultBtn argument, so they are one
   * MaterialButton under two names.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton consultView;

  @NonNull
  public final android.widget.TextView detailsView;

  @NonNull
  public final android.widget.TextView feeText;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * shimmerContainer is the animationFireWork Lottie view and shimmerView is imageView14; neither
   * is a separate widget.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView shimmerContainer;

  @NonNull
  public final android.widget.ImageView shimmerView;

  protected FragmentDietPlanUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, com.airbnb.lottie.LottieAnimationView animationDone, com.airbnb.lottie.LottieAnimationView animationFireWork, android.widget.TextView suggestedWeightView, androidx.cardview.widget.CardView card, androidx.cardview.widget.CardView card1, androidx.cardview.widget.CardView card2, com.google.android.material.button.MaterialButton consultBtn, android.widget.TextView currentweight, android.widget.TextView categoryView, android.widget.TextView duration1, android.widget.TextView forYourHe, android.widget.TextView getAMore, android.widget.LinearLayout girlLayout, android.widget.TextView hurray, android.widget.TextView hurrayYour, android.widget.TextView idealWeight, android.widget.ImageView imageView14, android.widget.ImageView imageView15, android.widget.TextView currentWeightView, android.widget.LinearLayout kgLay, android.widget.TextView foodTypeView, android.widget.TextView lifeStyleView, androidx.constraintlayout.widget.ConstraintLayout layout, android.widget.ProgressBar loader, android.widget.TextView setData, android.widget.TextView weightFind, android.widget.TextView yourSugges) {
    super(_bindingComponent, _root, _localFieldCount, animationDone, animationFireWork, suggestedWeightView, card, card1, card2, consultBtn, currentweight, categoryView, duration1, forYourHe, getAMore, girlLayout, hurray, hurrayYour, idealWeight, imageView14, imageView15, currentWeightView, kgLay, foodTypeView, lifeStyleView, layout, loader, setData, weightFind, yourSugges);
    this.consultButton = consultBtn;
    this.consultView = consultBtn;
    this.detailsView = lifeStyleView;
    // feeText is the TextView argument named setData. The call setData(data) in bind resolves to a
    // method, not to this view.
    this.feeText = setData;
    this.progressBar = loader;
    this.shimmerContainer = animationFireWork;
    this.shimmerView = imageView14;
  }

  @NonNull
  public static FragmentDietPlanUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false: the root is not added to any view group, and
    // LayoutInflater does not apply the root's layout parameters until the caller attaches it.
    return ViewDataBinding.<FragmentDietPlanUnlockBinding>inflateInternal(inflater, R.layout.fragment_diet_plan_unlock, null, false, DataBindingUtil.getDefaultComponent());
  }

  /** Sets the layout's data variable (the screen's name for setData). */
  public void bind(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail.Data data) {
    setData(data);
  }

  public static FragmentDietPlanUnlockBinding bind(@NonNull View view) {
    // Binds an already inflated view against the fragment_diet_plan_unlock layout id, using the
    // default component, and casts the result to this type.
    return (FragmentDietPlanUnlockBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_diet_plan_unlock);
  }
}
