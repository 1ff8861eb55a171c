/*
 * Exposes fifteen views of fragment_water_goal_bottom and three bound variables: a goal count, the
 * WaterGoalBottomFragment and a DietPlanViewModel. The setters are abstract, so a concrete
 * subclass decides how each value is recorded and when views update; the getters here only return
 * the stored field, which stays null until something assigns it. The inflate helpers build the
 * layout detached from any parent, optionally with a supplied binding component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.ui.WaterGoalBottomFragment;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;

public abstract class FragmentWaterGoalBottomBinding extends ViewDataBinding {
  /**
   * Boxed Integer, so the goal can be null before it is set, and a null here is distinct from a
   * goal of zero.
   */
  protected Integer mGoal;

  protected WaterGoalBottomFragment fragment;

  protected DietPlanViewModel viewModel;

  public final ImageButton backButton;

  public final TextView countText;

  public final MaterialCardView cardView;

  public final TextView descriptionText;

  public final ImageButton infoButton;

  public final TextView labelText;

  public final ImageButton incrementButton;

  public final FrameLayout container;

  public final CircularProgressIndicator progressIndicator;

  public final TextView subtitleText;

  public final MaterialButton saveButton;

  public final CardView summaryCard;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final TextView valueText;

  protected FragmentWaterGoalBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView countText, MaterialCardView cardView,
      TextView descriptionText, ImageButton infoButton, TextView labelText,
      ImageButton incrementButton, FrameLayout container,
      CircularProgressIndicator progressIndicator, TextView subtitleText,
      MaterialButton saveButton, CardView summaryCard, TextView titleText,
      ConstraintLayout contentLayout, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.countText = countText;
    this.cardView = cardView;
    this.descriptionText = descriptionText;
    this.infoButton = infoButton;
    this.labelText = labelText;
    this.incrementButton = incrementButton;
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.subtitleText = subtitleText;
    this.saveButton = saveButton;
    this.summaryCard = summaryCard;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
  }

  public static FragmentWaterGoalBottomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWaterGoalBottomBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent and not attached, so the caller has to place the returned root in a
    // container itself.
    return ViewDataBinding.<FragmentWaterGoalBottomBinding>inflateInternal(inflater, R.layout.fragment_water_goal_bottom, null, false, component);
  }

  /**
   * Abstract: the concrete subclass decides how the model is stored and when views refresh;
   * getViewModel only returns the field.
   */
  public abstract void setViewModel(DietPlanViewModel viewModel);

  @androidx.annotation.Nullable
  public DietPlanViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFragment(WaterGoalBottomFragment fragment);

  @androidx.annotation.Nullable
  public WaterGoalBottomFragment getFragment() {
    return fragment;
  }

  /**
   * Takes a boxed Integer, so null is an accepted value; read it back with getGoal.
   */
  public abstract void setGoal(Integer goal);

  @androidx.annotation.Nullable
  public Integer getGoal() {
    return mGoal;
  }
}
