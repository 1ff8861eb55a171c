/*
 * Abstract data binding base that pairs ten views with one bound variable, a
 * DayWiseResponse.Diets. The concrete subclass implements setDiets, and getDiets reads the
 * protected mDiets field, so it returns only what that subclass stored there.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse;

public abstract class DayWiseDietBinding extends ViewDataBinding {

   /**
    * Protected so the subclass's setDiets can write it; it holds null until assigned.
    */
   protected DayWiseResponse.Diets mDiets;
   public final LinearLayout emptyStateLayout;
   public final Group breakfastGroup;
   public final TextView titleText;
   public final TextView subtitleText;
   public final View dividerView;
   public final RecyclerView mealsList;
   public final RecyclerView itemsList;
   public final MaterialButton actionButton;
   public final Group lunchGroup;
   public final TextView caloriesText;

   protected DayWiseDietBinding(Object component, View root, int dataBindingIndex, LinearLayout emptyStateLayout, Group breakfastGroup, TextView titleText, TextView subtitleText, View dividerView, RecyclerView mealsList, RecyclerView itemsList, MaterialButton actionButton, Group lunchGroup, TextView caloriesText) {
      super(component, root, dataBindingIndex);
      this.emptyStateLayout = emptyStateLayout;
      this.breakfastGroup = breakfastGroup;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.dividerView = dividerView;
      this.mealsList = mealsList;
      this.itemsList = itemsList;
      this.actionButton = actionButton;
      this.lunchGroup = lunchGroup;
      this.caloriesText = caloriesText;
   }

   /**
    * Abstract, so the subclass decides how the value is stored and which views refresh.
    */
   public abstract void setDiets(DayWiseResponse.Diets diets);

   /**
    * May return null, for example before setDiets has been called.
    */
   @androidx.annotation.Nullable
   public DayWiseResponse.Diets getDiets() {
     return mDiets;
   }
}
