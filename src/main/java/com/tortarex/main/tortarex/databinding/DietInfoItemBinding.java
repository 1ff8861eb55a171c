/*
 * Holds the fragment_diet_information views plus two layout variables, a DietInformationFragment
 * and a DietData item, and leaves the binding logic to a subclass. The protected constructor
 * stores one MaterialButton, two CardViews and twelve TextViews in public final fields, in
 * argument order. Each variable has an abstract setter that a subclass implements and a getter
 * that returns the protected field, which is null until the setter has run.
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

/** Base binding of layout fragment_diet_information: one public field per view the screen code uses. */
public abstract class DietInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton button;

  /**
   * The fields requestRebind, setDietData, setFragment and notifyPropertyChanged are views even
   * though they share names with methods. Java keeps the two apart by use: this.setFragment is the
   * TextView, while setFragment(...) calls the abstract setter.
   */
  @NonNull
  public final androidx.cardview.widget.CardView requestRebind;

  @NonNull
  public final androidx.cardview.widget.CardView setDietData;

  @NonNull
  public final android.widget.TextView caloriesText;

  @NonNull
  public final android.widget.TextView carbsText;

  @NonNull
  public final android.widget.TextView proteinText;

  @NonNull
  public final android.widget.TextView fatText;

  @NonNull
  public final android.widget.TextView setFragment;

  @NonNull
  public final android.widget.TextView fiberText;

  @NonNull
  public final android.widget.TextView textOmega;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView textPolyUnsaturatedFat;

  @NonNull
  public final android.widget.TextView notifyPropertyChanged;

  @NonNull
  public final android.widget.TextView textSugar;

  @NonNull
  public final android.widget.TextView portionText;

  @Bindable
  protected com.tortarex.main.tortarex.dietPlanner.ui.DietInformationFragment fragment;

  @Bindable
  protected com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData dietData;

  protected DietInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton button, androidx.cardview.widget.CardView requestRebind, androidx.cardview.widget.CardView setDietData, android.widget.TextView caloriesText, android.widget.TextView carbsText, android.widget.TextView proteinText, android.widget.TextView fatText, android.widget.TextView setFragment, android.widget.TextView fiberText, android.widget.TextView textOmega, android.widget.TextView nameText, android.widget.TextView textPolyUnsaturatedFat, android.widget.TextView notifyPropertyChanged, android.widget.TextView textSugar, android.widget.TextView portionText) {
    // Twelve of the arguments are TextViews, so a subclass must keep this exact order. Two swapped
    // TextViews still compile, but each view ends up in the other's field.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.requestRebind = requestRebind;
    this.setDietData = setDietData;
    this.caloriesText = caloriesText;
    this.carbsText = carbsText;
    this.proteinText = proteinText;
    this.fatText = fatText;
    this.setFragment = setFragment;
    this.fiberText = fiberText;
    this.textOmega = textOmega;
    this.nameText = nameText;
    this.textPolyUnsaturatedFat = textPolyUnsaturatedFat;
    this.notifyPropertyChanged = notifyPropertyChanged;
    this.textSugar = textSugar;
    this.portionText = portionText;
  }

  /**
   * Implementations must store into the fragment field, because getFragment returns only that
   * field.
   */
  public abstract void setFragment(@Nullable com.tortarex.main.tortarex.dietPlanner.ui.DietInformationFragment fragment);

  @Nullable
  public com.tortarex.main.tortarex.dietPlanner.ui.DietInformationFragment getFragment() {
    return fragment;
  }

  /**
   * In the same way, getDietData returns whatever this setter stored in dietData.
   */
  public abstract void setDietData(@Nullable com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData dietData);

  @Nullable
  public com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse.DietData getDietData() {
    return dietData;
  }

}
