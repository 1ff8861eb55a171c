/*
 * Gives screen code direct fields for the nine views of fragment_home_collection: three inputs
 * with their layouts, an icon, a submit button and a terms check box. A subclass passes the found
 * views to the protected constructor, which stores them. The static inflate methods create a
 * binding from a LayoutInflater. The one-argument form supplies the default binding component.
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

/** Base binding of layout fragment_home_collection: one public field per view the screen code uses. */
public abstract class HomeCollectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText emailInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout emailLayout;

  @NonNull
  public final android.widget.ImageView iconOne;

  @NonNull
  public final android.widget.EditText nameInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout nameLayout;

  @NonNull
  public final android.widget.EditText phoneInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton submitButton;

  @NonNull
  public final android.widget.CheckBox termsCheckBox;

  /**
   * Arguments are stored by position. The three EditText and three TextInputLayout parameters
   * share types, so a swapped order would compile but bind the wrong views.
   */
  protected HomeCollectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText emailInput, com.google.android.material.textfield.TextInputLayout emailLayout, android.widget.ImageView iconOne, android.widget.EditText nameInput, com.google.android.material.textfield.TextInputLayout nameLayout, android.widget.EditText phoneInput, com.google.android.material.textfield.TextInputLayout phoneLayout, com.google.android.material.button.MaterialButton submitButton, android.widget.CheckBox termsCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.iconOne = iconOne;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.submitButton = submitButton;
    this.termsCheckBox = termsCheckBox;
  }


  @NonNull
  public static HomeCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is not placed in any view
    // group and the caller must add it to a container.
    return ViewDataBinding.<HomeCollectionFragmentBinding>inflateInternal(inflater, R.layout.fragment_home_collection, null, false, component);
  }
}
