/*
 * Holds the views of the blood-donor location form as final public fields: three inputs with their
 * Material text-input layouts, a current-location button with its icon and progress bar, and a
 * terms checkbox with its text and an error view. The class is abstract and binds no data. A
 * concrete subclass finds these views in the inflated layout and passes them to the constructor,
 * and screen code then reads them straight from these fields.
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

/** Base binding of layout fragment_become_blood_donor: one public field per view the screen code uses. */
public abstract class BloodLocationFormBindingBase extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cityInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout cityInputLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton currentLocationButton;

  @NonNull
  public final android.widget.ImageView currentLocationIcon;

  @NonNull
  public final android.widget.TextView locationInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout locationInputLayout;

  @NonNull
  public final android.widget.ProgressBar locationProgress;

  @NonNull
  public final android.widget.TextView stateInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout stateInputLayout;

  @NonNull
  public final android.widget.CheckBox termsCheckBox;

  /**
   * Typed as a plain View rather than a TextView, so only View methods, such as changing
   * visibility, are available on it without a cast.
   */
  @NonNull
  public final android.view.View termsError;

  @NonNull
  public final android.widget.TextView termsText;

  /**
   * Each view argument is stored in the field of the same name. Because the fields are final, the
   * subclass must supply every view here, and none can be replaced later.
   */
  protected BloodLocationFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cityInput, com.google.android.material.textfield.TextInputLayout cityInputLayout, com.google.android.material.button.MaterialButton currentLocationButton, android.widget.ImageView currentLocationIcon, android.widget.TextView locationInput, com.google.android.material.textfield.TextInputLayout locationInputLayout, android.widget.ProgressBar locationProgress, android.widget.TextView stateInput, com.google.android.material.textfield.TextInputLayout stateInputLayout, android.widget.CheckBox termsCheckBox, android.view.View termsError, android.widget.TextView termsText) {
    // Passes ViewDataBinding the number of observable fields it should track before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cityInput = cityInput;
    this.cityInputLayout = cityInputLayout;
    this.currentLocationButton = currentLocationButton;
    this.currentLocationIcon = currentLocationIcon;
    this.locationInput = locationInput;
    this.locationInputLayout = locationInputLayout;
    this.locationProgress = locationProgress;
    this.stateInput = stateInput;
    this.stateInputLayout = stateInputLayout;
    this.termsCheckBox = termsCheckBox;
    this.termsError = termsError;
    this.termsText = termsText;
  }

}
