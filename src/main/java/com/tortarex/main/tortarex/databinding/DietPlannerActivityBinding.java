/*
 * Holds the views of the diet planner screen (a loading animation, title and subtitle, a day label
 * with back and next buttons, a content frame, a progress indicator, and submit and retry buttons)
 * plus the activity and view model bound to the layout. Subclasses supply the views through the
 * constructor and implement the two abstract setters that fill mActivity and mViewModel.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;

public abstract class DietPlannerActivityBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton retryButton;

  /** The day planner's names for the water card: its glass animation and the whole card. */
  public final LottieAnimationView waterView;
  public final View container;

  protected DietPlannerActivityNew mActivity;

  protected DietPlanViewModel mViewModel;

  protected DietPlannerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, TextView titleText, MaterialButton submitButton,
      TextView subtitleText, ImageButton backButton, TextView dayLabel, ImageButton nextButton,
      FrameLayout contentFrame, CircularProgressIndicator progressIndicator,
      MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
    this.dayLabel = dayLabel;
    this.nextButton = nextButton;
    this.contentFrame = contentFrame;
    this.progressIndicator = progressIndicator;
    this.retryButton = retryButton;
    // waterView is not a separate view: it is the same object as loadingAnimation, so a change
    // made through either field shows in the other.
    this.waterView = loadingAnimation;
    // container holds the root view itself rather than a child of it.
    this.container = _root;
  }

  public abstract void setActivity(@Nullable DietPlannerActivityNew activity);

  public abstract void setViewModel(@Nullable DietPlanViewModel viewModel);
}
