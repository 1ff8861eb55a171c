/*
 * Binds the fragment_select_customer layout: title and subtitle texts plus a customer entry made
 * of a Material TextInputLayout paired with a TextInputEditText. Both inflate overloads produce a
 * detached tree through inflateInternal.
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
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class FragmentSelectCustomerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Hint and error messages are set on this TextInputLayout, while the typed text is read from
   * customerInput.
   */
  @NonNull
  public final TextInputLayout customerInputLayout;

  @NonNull
  public final TextInputEditText customerInput;

  protected FragmentSelectCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextView subtitleText,
      TextInputLayout customerInputLayout, TextInputEditText customerInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.customerInputLayout = customerInputLayout;
    this.customerInput = customerInput;
  }

  @NonNull
  public static FragmentSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the returned root must be attached by the caller.
    return ViewDataBinding.<FragmentSelectCustomerBinding>inflateInternal(inflater, R.layout.fragment_select_customer, null, false, component);
  }
}
