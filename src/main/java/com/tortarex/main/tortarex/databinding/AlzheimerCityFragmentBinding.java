/*
 * Holds the two views of the city step, an autocomplete input and a text label, and inflates them
 * from alzheimer_city_fragment. There are no bound variables; callers fill the input and the label
 * through the public fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

public abstract class AlzheimerCityFragmentBinding extends ViewDataBinding {
  public final AutoCompleteTextView cityInput;

  public final TextView cityText;

  protected AlzheimerCityFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView cityInput, TextView cityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityInput = cityInput;
    this.cityText = cityText;
  }

  public static AlzheimerCityFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AlzheimerCityFragmentBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // No parent is given, so the root's layout params are left to whoever attaches the view.
    return (AlzheimerCityFragmentBinding)inflateInternal(inflater, R.layout.alzheimer_city_fragment, null, false, bindingComponent);
  }
}
