/*
 * Gives typed access to the card, container, list and progress bar of the
 * fragment_diet_disease_list layout. The one-argument inflate supplies DataBindingUtil's default
 * component and forwards to the two-argument form, which has ViewDataBinding inflate the layout
 * with no parent and return the concrete binding. The view fields are final and set only in the
 * constructor.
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

public abstract class DietDiseaseListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  protected DietDiseaseListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView card, LinearLayout container, RecyclerView list,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.list = list;
    this.progress = progress;
  }

  @NonNull
  public static DietDiseaseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DietDiseaseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here because the parent is null and attachToRoot is false; the caller
    // places binding.getRoot() in the view hierarchy.
    return ViewDataBinding.<DietDiseaseListFragmentBinding>inflateInternal(inflater, R.layout.fragment_diet_disease_list, null, false, component);
  }
}
