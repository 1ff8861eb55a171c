package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** The binding of layout count_row under the name its screen code uses; its views are those of StringCardBinding. */
public abstract class CountRowBinding extends StringCardBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  protected CountRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView baseLayout) {
    super(_bindingComponent, _root, _localFieldCount, baseLayout);
    this.card = baseLayout;
  }
}
