/*
 * Gives access to a search card, a container, a progress bar, a recycler view and one included
 * sub-binding from fragment_search_symptoms, and inflates that layout without a parent. The
 * one-argument inflate fills in the default binding component and delegates; the two-argument form
 * returns the cast result of inflateInternal with its root unattached.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.R;

public abstract class SearchSymptomsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final LinearLayout container;

  @Nullable
  public final TextImageBinding includedState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView symptomList;

  protected SearchSymptomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView searchCard, LinearLayout container, TextImageBinding includedState,
      ProgressBar progressBar, RecyclerView symptomList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCard = searchCard;
    this.container = container;
    this.includedState = includedState;
    this.progressBar = progressBar;
    this.symptomList = symptomList;
  }

  @NonNull
  public static SearchSymptomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSymptomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // null parent and attachToRoot false: the root is not added anywhere, and parent layout params
    // are not applied to it.
    return (SearchSymptomsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_symptoms, null, false, bindingComponent);
  }
}
