/*
 * Holds the views of one diet-day layout: an icon; title, day and calorie texts; breakfast, lunch,
 * dinner, snack and notes sections; and plain View separators for three of them. A single layout
 * variable, DayWiseResponse.DietData, is supplied through setDietData, which the concrete subclass
 * implements. The protected constructor stores every view once in a final field.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public abstract class DietDayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final LinearLayout breakfastLayout;

  @NonNull
  public final View breakfastDivider;

  @NonNull
  public final LinearLayout lunchLayout;

  @NonNull
  public final View lunchDivider;

  @NonNull
  public final LinearLayout dinnerLayout;

  @NonNull
  public final LinearLayout snackLayout;

  @NonNull
  public final View snackDivider;

  @NonNull
  public final LinearLayout notesLayout;

  @Bindable
  protected DayWiseResponse.DietData mDietData;

  /**
   * Order matters here. TextView, LinearLayout and View each occur several times in this list, so
   * two swapped arguments of one type still compile but bind the wrong views. The three divider
   * parameters are typed only as View.
   */
  protected DietDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, ConstraintLayout rootLayout, TextView dayText,
      TextView caloriesText, LinearLayout breakfastLayout, View breakfastDivider,
      LinearLayout lunchLayout, View lunchDivider, LinearLayout dinnerLayout,
      LinearLayout snackLayout, View snackDivider, LinearLayout notesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.dayText = dayText;
    this.caloriesText = caloriesText;
    this.breakfastLayout = breakfastLayout;
    this.breakfastDivider = breakfastDivider;
    this.lunchLayout = lunchLayout;
    this.lunchDivider = lunchDivider;
    this.dinnerLayout = dinnerLayout;
    this.snackLayout = snackLayout;
    this.snackDivider = snackDivider;
    this.notesLayout = notesLayout;
  }

  /**
   * The annotation accepts null; the concrete subclass decides how the record reaches the views.
   */
  public abstract void setDietData(@Nullable DayWiseResponse.DietData dietData);
}
