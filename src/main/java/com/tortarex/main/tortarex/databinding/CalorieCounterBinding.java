/*
 * Abstract binding for the fragment_calorie_counter layout, holding final references to a
 * RecyclerView, four chips, a search field with its layout, a progress bar, a scroll view, an
 * empty-state text and the binding of an included header layout. Callers build it through one of
 * two static inflate methods; the one-argument form supplies the default binding component and
 * calls the two-argument form.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class CalorieCounterBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recycler;
  public final com.google.android.material.chip.Chip chipOne;
  public final com.google.android.material.chip.Chip chipTwo;
  public final com.google.android.material.chip.Chip chipThree;
  public final com.google.android.material.chip.Chip chipFour;
  /**
   * Binding of an included layout; that layout's own views are reached through this object, not
   * through fields here.
   */
  public final com.tortarex.main.tortarex.databinding.SingleTextBinding7 headerBinding;
  public final com.google.android.material.textfield.TextInputLayout searchLayout;
  public final com.google.android.material.textfield.TextInputEditText searchInput;
  public final android.widget.LinearLayout container;
  public final android.widget.ProgressBar progress;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.widget.TextView emptyText;

  /**
   * Arguments arrive in the same order as the fields are declared; each is stored once and can
   * never be reassigned because every field is final.
   */
  protected CalorieCounterBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.recyclerview.widget.RecyclerView recycler
    , com.google.android.material.chip.Chip chipOne
    , com.google.android.material.chip.Chip chipTwo
    , com.google.android.material.chip.Chip chipThree
    , com.google.android.material.chip.Chip chipFour
    , com.tortarex.main.tortarex.databinding.SingleTextBinding7 headerBinding
    , com.google.android.material.textfield.TextInputLayout searchLayout
    , com.google.android.material.textfield.TextInputEditText searchInput
    , android.widget.LinearLayout container
    , android.widget.ProgressBar progress
    , androidx.core.widget.NestedScrollView scrollView
    , android.widget.TextView emptyText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.headerBinding = headerBinding;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.container = container;
    this.progress = progress;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
  }

  public static CalorieCounterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

  public static CalorieCounterBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root view is not
        // attached anywhere and the caller must add it to a view hierarchy itself.
        return (CalorieCounterBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_calorie_counter, null, false, bindingComponent);
  }
}
