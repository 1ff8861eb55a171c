/*
 * Holds references to the labels, input field and telephone rows of a form layout. It has no
 * bindable variables, so the form has no data-bound values and code fills or reads the views
 * directly. A subclass passes all fourteen views to the constructor, which stores them in final
 * fields.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormFieldsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView cityText;

  /**
   * The only TextInputEditText here. Its text is read with getText, which returns an Editable and
   * not a String.
   */
  @NonNull
  public final TextInputEditText etCityName;

  @NonNull
  public final TextView gstText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView pincodeText;

  @NonNull
  public final TextView registrationText;

  @NonNull
  public final LinearLayout telephoneLayout;

  /**
   * A second LinearLayout of the same type as telephoneLayout. The constructor takes the two in
   * this order, so positional arguments must keep it.
   */
  @NonNull
  public final LinearLayout telephoneLayout2;

  @NonNull
  public final TextView titleName;
  public final android.widget.TextView fifthText;
  public final android.widget.TextView seventhText;
  public final android.widget.TextView firstText;
  /**
   * Declared as TextView, so only TextView members are available on it without a cast.
   */
  public final android.widget.TextView inputEditText;

  /**
   * Arguments match fields by position. Several are TextViews, so a wrong order still compiles but
   * points a field at the wrong view.
   */
  protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView cityText, TextInputEditText etCityName, TextView gstText,
      TextView nameText, TextView pincodeText, TextView registrationText,
      LinearLayout telephoneLayout, LinearLayout telephoneLayout2, TextView titleName, android.widget.TextView fifthText, android.widget.TextView seventhText, android.widget.TextView firstText, android.widget.TextView inputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.cityText = cityText;
    this.etCityName = etCityName;
    this.gstText = gstText;
    this.nameText = nameText;
    this.pincodeText = pincodeText;
    this.registrationText = registrationText;
    this.telephoneLayout = telephoneLayout;
    this.telephoneLayout2 = telephoneLayout2;
    this.titleName = titleName;
    this.fifthText = fifthText;
    this.seventhText = seventhText;
    this.firstText = firstText;
    this.inputEditText = inputEditText;
  }
}
