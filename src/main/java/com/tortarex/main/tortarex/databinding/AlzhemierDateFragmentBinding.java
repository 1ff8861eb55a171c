/*
 * Exposes the date entry field and its label from the alzhemier_date_fragment layout as final
 * references, built through two inflate overloads that differ only in which binding component they
 * pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tortarex.main.tortarex.R;

public abstract class AlzhemierDateFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextView labelText;

  protected AlzhemierDateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dateInput, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateInput = dateInput;
    this.labelText = labelText;
  }

  @NonNull
  public static AlzhemierDateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlzhemierDateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the view tree comes back unattached, so the caller
    // must add getRoot() to a hierarchy, for example by returning it from a fragment's
    // onCreateView.
    return ViewDataBinding.<AlzhemierDateFragmentBinding>inflateInternal(inflater, R.layout.alzhemier_date_fragment, null, false, component);
  }
}
