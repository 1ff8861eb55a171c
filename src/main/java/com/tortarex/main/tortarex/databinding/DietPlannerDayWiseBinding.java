/*
 * Binds a layout that combines a toolbar, a collapsing header, buttons, a meal list, progress
 * views, text views and two included DietPlannerActivityBinding layouts, plus three layout
 * variables: a DayWiseResponse.Data, a DietPlanViewModel and a DietPlannerActivityNew. No inflate
 * method is declared, so instances are supplied from outside. The views are fixed once in the
 * constructor. Each variable has an abstract setter left to a subclass and a public getter that
 * returns the protected field as it stands, which is null until something assigns it.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerActivityNew;
import com.tortarex.main.tortarex.dietPlanner.viewmodel.DietPlanViewModel;

public abstract class DietPlannerDayWiseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final RecyclerView mealList;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footer;

  /**
   * A nested binding whose own views are reached through its fields. waterLayout below has the
   * same type, so the two must not be swapped when passed to the constructor.
   */
  @NonNull
  public final DietPlannerActivityBinding bottomBar;
  public final DietPlannerActivityBinding waterLayout;
  public final android.widget.ProgressBar progressBar;
  public final com.google.android.material.button.MaterialButton btn;

  @Bindable
  protected DayWiseResponse.Data dayWiseData;

  @Bindable
  protected DietPlanViewModel viewModel;

  @Bindable
  protected DietPlannerActivityNew activity;

  /**
   * Arguments map to fields in declaration order, and several neighbours share a type (three
   * MaterialButton, five TextView, two ImageView, two ProgressBar and the two nested bindings). A
   * reordered call would still compile but wire views to the wrong fields.
   */
  protected DietPlannerDayWiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, LinearLayout container, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinator, TextView title, ConstraintLayout content, TextView subtitle,
      LinearLayout headerLayout, TextView summary, RecyclerView mealList, MaterialButton saveButton,
      TextView emptyText, ImageView icon, ProgressBar progress, ImageView backImage, Toolbar toolbar,
      TextView footer, DietPlannerActivityBinding bottomBar, DietPlannerActivityBinding waterLayout, android.widget.ProgressBar progressBar, com.google.android.material.button.MaterialButton btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.title = title;
    this.content = content;
    this.subtitle = subtitle;
    this.headerLayout = headerLayout;
    this.summary = summary;
    this.mealList = mealList;
    this.saveButton = saveButton;
    this.emptyText = emptyText;
    this.icon = icon;
    this.progress = progress;
    this.backImage = backImage;
    this.toolbar = toolbar;
    this.footer = footer;
    this.bottomBar = bottomBar;
    this.waterLayout = waterLayout;
    this.progressBar = progressBar;
    this.btn = btn;
  }

  /**
   * Accepts null. Abstract, so the subclass decides how the value is stored and how bound views
   * react to it.
   */
  public abstract void setDayWiseData(@Nullable DayWiseResponse.Data dayWiseData);

  /**
   * Returns the field itself, the same reference that was stored, or null if nothing has been
   * stored yet; the other two getters below behave the same way.
   */
  @androidx.annotation.Nullable
  public DayWiseResponse.Data getDayWiseData() {
    return dayWiseData;
  }

  public abstract void setViewModel(@Nullable DietPlanViewModel viewModel);

  @androidx.annotation.Nullable
  public DietPlanViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setActivity(@Nullable DietPlannerActivityNew activity);

  @androidx.annotation.Nullable
  public DietPlannerActivityNew getActivity() {
    return activity;
  }
}
