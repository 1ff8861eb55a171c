/*
 * Binding for a dental search layout. It exposes a text input with its TextInputLayout, a search
 * button, a Spinner, a results RecyclerView, a progress bar, a search card and three TextViews.
 * The constructor stores each view after ViewDataBinding's setup. Two static helpers inflate the
 * layout, one with the default binding component and one with a caller-supplied component.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class DentalSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView helperText;

  /**
   * This class declares no bound variables. The spinner's adapter, the results list's adapter and
   * the input's listeners must therefore all be set by code holding the binding.
   */
  @NonNull
  public final Spinner filterSpinner;

  /**
   * titleText, emptyText and helperText are all TextViews, so their argument order alone decides
   * which field receives which view.
   */
  protected DentalSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView resultsList, TextView emptyText, ProgressBar progressBar,
      ConstraintLayout contentLayout, CardView searchCard, TextInputEditText searchInput,
      MaterialButton searchButton, TextInputLayout searchLayout, TextView helperText,
      Spinner filterSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.searchCard = searchCard;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.searchLayout = searchLayout;
    this.helperText = helperText;
    this.filterSpinner = filterSpinner;
  }

  @NonNull
  public static DentalSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent(), which may be null when no default is registered.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DentalSearchFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root (null parent, attachToParent false). The cast assumes this layout's
    // binding class is this type.
    return (DentalSearchFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_dental_search_screen, null, false, component);
  }
}
