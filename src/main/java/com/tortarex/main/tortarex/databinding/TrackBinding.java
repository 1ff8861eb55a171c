/*
 * Exposes forty-four views of fragment_track as final fields and declares three variable fields: a
 * health-track fragment, tracker data and customer detail. The views are assigned once by the
 * protected constructor; the variables are written only through three abstract setters that a
 * subclass implements, and this class declares no getters for them. The static inflate overloads
 * chain: the one-argument form adds the default binding component, and the two-argument form calls
 * ViewDataBinding.inflateInternal with no parent and casts the result. The caller must therefore
 * attach getRoot() itself.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse;
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail;

public abstract class TrackBinding extends ViewDataBinding {
  /**
   * The card fields (summary, weight, water, sleep, steps, meal, exercise, goal, goal detail,
   * note, footer) are MaterialCardView, so card properties such as stroke and corner radius are
   * set without a cast.
   */
  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final ImageView weightIcon;

  @NonNull
  public final MaterialCardView weightCard;

  @NonNull
  public final MaterialCardView waterCard;

  /**
   * addButton and saveButton are both MaterialButton; they are told apart only by the field name,
   * so the constructor order decides which is which.
   */
  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MaterialCardView sleepCard;

  @NonNull
  public final MaterialCardView stepsCard;

  @NonNull
  public final MaterialCardView mealCard;

  /**
   * statsContainer and progressContainer are LinearLayouts, so children added at runtime are laid
   * out in a single row or column.
   */
  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final ImageView mealIcon;

  @NonNull
  public final MaterialCardView exerciseCard;

  @NonNull
  public final TextView exerciseText;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * The calorie, protein, carb and fat text views are four neighbouring TextView fields and
   * parameters; their order in the constructor must match the layout or values land in the wrong
   * view.
   */
  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView proteinText;

  @NonNull
  public final TextView carbText;

  @NonNull
  public final TextView fatText;

  @NonNull
  public final ImageView sleepIcon;

  @NonNull
  public final ImageView stepsIcon;

  @NonNull
  public final TextView sleepText;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final ImageView waterIcon;

  @NonNull
  public final MaterialCardView goalCard;

  @NonNull
  public final ImageView goalIcon;

  @NonNull
  public final MaterialCardView goalDetailCard;

  @NonNull
  public final ImageView goalDetailIcon;

  @NonNull
  public final MaterialCardView noteCard;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView waterText;

  @NonNull
  public final TextView mealText;

  /**
   * weightText, heightText and bmiText are separate TextViews; this class keeps no link between
   * them, so any value shown in bmiText is set independently of the other two.
   */
  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView bmiText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final MaterialCardView footerCard;

  @NonNull
  public final TextView footerText;
  /**
   * dietPlanLayout has no nullness annotation, unlike every other view field here, and uses the
   * fully qualified LinearLayout name, which is the same class as the imported one.
   */
  public final android.widget.LinearLayout dietPlanLayout;

  /**
   * Written with its fully qualified type since no import covers it; it is null until
   * setHealthTrackFragment's implementation, or other code in this package or a subclass, assigns
   * it.
   */
  protected com.tortarex.main.tortarex.home.HealthTrackFragment mHealthTrackFragment;

  /**
   * Null until the subclass's setTrackerData, or other code with protected access, assigns it.
   */
  protected DataTrackerResponse.Data mTrackerData;

  protected DietCustomerDetail.Data mCustomerDetail;

  /**
   * Forty-four view parameters must be passed in exactly this order; long runs of same-typed
   * TextView, ImageView and MaterialCardView parameters mean a misplaced argument compiles and
   * shows up only as wrong content on screen.
   */
  protected TrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView summaryCard, ImageView weightIcon, MaterialCardView weightCard,
      MaterialCardView waterCard, MaterialButton addButton, TextView titleText, ImageView headerIcon,
      TextView headerText, MaterialCardView sleepCard, MaterialCardView stepsCard,
      MaterialCardView mealCard, LinearLayout statsContainer, ImageView mealIcon,
      MaterialCardView exerciseCard, TextView exerciseText, MaterialButton saveButton,
      TextView caloriesText, TextView proteinText, TextView carbText, TextView fatText,
      ImageView sleepIcon, ImageView stepsIcon, TextView sleepText, LinearLayout progressContainer,
      ImageView waterIcon, MaterialCardView goalCard, ImageView goalIcon,
      MaterialCardView goalDetailCard, ImageView goalDetailIcon, MaterialCardView noteCard,
      TextView noteText, TextView stepsText, TextView waterText, TextView mealText,
      TextView weightText, TextView heightText, TextView bmiText, TextView dateText,
      ImageView calendarIcon, TextView totalText, ImageView checkIcon, MaterialCardView footerCard,
      TextView footerText, android.widget.LinearLayout dietPlanLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryCard = summaryCard;
    this.weightIcon = weightIcon;
    this.weightCard = weightCard;
    this.waterCard = waterCard;
    this.addButton = addButton;
    this.titleText = titleText;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.sleepCard = sleepCard;
    this.stepsCard = stepsCard;
    this.mealCard = mealCard;
    this.statsContainer = statsContainer;
    this.mealIcon = mealIcon;
    this.exerciseCard = exerciseCard;
    this.exerciseText = exerciseText;
    this.saveButton = saveButton;
    this.caloriesText = caloriesText;
    this.proteinText = proteinText;
    this.carbText = carbText;
    this.fatText = fatText;
    this.sleepIcon = sleepIcon;
    this.stepsIcon = stepsIcon;
    this.sleepText = sleepText;
    this.progressContainer = progressContainer;
    this.waterIcon = waterIcon;
    this.goalCard = goalCard;
    this.goalIcon = goalIcon;
    this.goalDetailCard = goalDetailCard;
    this.goalDetailIcon = goalDetailIcon;
    this.noteCard = noteCard;
    this.noteText = noteText;
    this.stepsText = stepsText;
    this.waterText = waterText;
    this.mealText = mealText;
    this.weightText = weightText;
    this.heightText = heightText;
    this.bmiText = bmiText;
    this.dateText = dateText;
    this.calendarIcon = calendarIcon;
    this.totalText = totalText;
    this.checkIcon = checkIcon;
    this.footerCard = footerCard;
    this.footerText = footerText;
    this.dietPlanLayout = dietPlanLayout;
  }

  public abstract void setHealthTrackFragment(
      @Nullable com.tortarex.main.tortarex.home.HealthTrackFragment healthTrackFragment);

  /**
   * Abstract like the other setters; passing null is permitted by the annotation, and what the
   * views show then depends on the subclass.
   */
  public abstract void setTrackerData(@Nullable DataTrackerResponse.Data trackerData);

  /**
   * Abstract; the subclass's implementation decides whether customer detail and tracker data are
   * applied separately or together.
   */
  public abstract void setCustomerDetail(@Nullable DietCustomerDetail.Data customerDetail);

  @NonNull
  public static TrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil.getDefaultComponent(), which may be null, and delegates to the
    // two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the root is returned unattached; the cast throws
    // ClassCastException if the layout's binding is not a TrackBinding.
    return (TrackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_track, null, false, bindingComponent);
  }
}
