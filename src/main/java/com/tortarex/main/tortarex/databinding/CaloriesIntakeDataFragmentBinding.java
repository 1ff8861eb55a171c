/*
 * Binding for a calorie-intake layout. It exposes a list, a bar chart inside a card, an included
 * header binding, two ImageButtons, a progress bar, an empty-state text and a ConstraintLayout
 * Group. The constructor stores each argument in its field and also sets chart from the
 * calorieChart argument. Two static helpers inflate the layout through
 * ViewDataBinding.inflateInternal, one with the default binding component and one with a component
 * the caller supplies.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class CaloriesIntakeDataFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BarChart calorieChart;

  @NonNull
  public final MaterialCardView chartCard;

  /**
   * A nested binding rather than a view. The header's views are reached through its own fields,
   * for example headerText.textView or headerText.tvHeader.
   */
  @NonNull
  public final SingleTextBinding7 headerText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftRow;

  @NonNull
  public final LinearLayout rightRow;

  /**
   * A ConstraintLayout Group: a visibility change on it applies to every view the Group references
   * in the layout, so one call can show or hide several views together.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageButton nextButton;
  /** The week's calorie bars: the same chart as calorieChart. */
  @NonNull
  public final BarChart chart;

  protected CaloriesIntakeDataFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, BarChart calorieChart,
      MaterialCardView chartCard, SingleTextBinding7 headerText, ConstraintLayout contentLayout,
      TextView titleText, LinearLayout leftRow, LinearLayout rightRow, Group dataGroup,
      ImageButton previousButton, ProgressBar progressBar, TextView emptyText,
      ImageButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.calorieChart = calorieChart;
    this.chartCard = chartCard;
    this.headerText = headerText;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.leftRow = leftRow;
    this.rightRow = rightRow;
    this.dataGroup = dataGroup;
    this.previousButton = previousButton;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.nextButton = nextButton;
    // chart has no parameter of its own; it is set from calorieChart. The caller passes the chart
    // once, and both names stay in step for the binding's whole life.
    this.chart = calorieChart;
  }

  @NonNull
  public static CaloriesIntakeDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so both entry points inflate the same
    // layout.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CaloriesIntakeDataFragmentBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, returning a detached root that the
    // caller must place. The cast assumes this layout's binding class is this type.
    return (CaloriesIntakeDataFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_calories_intake_data, null, false, component);
  }
}
