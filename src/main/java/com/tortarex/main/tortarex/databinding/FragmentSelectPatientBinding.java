/*
 * Holds typed references to the views of a patient selection screen: title and subtitle text, a
 * search input with its TextInputLayout, a patient card and the root ConstraintLayout. The inflate
 * methods always inflate R.layout.fragment_select_patient with no parent, so the caller attaches
 * the returned root.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tortarex.main.tortarex.R;

public abstract class FragmentSelectPatientBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView patientCard;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Text typed by the user is read from this field's getText, not from searchLayout.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order differs from the field declarations: searchLayout comes before patientCard,
   * and searchInput follows them.
   */
  protected FragmentSelectPatientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextInputLayout searchLayout, @NonNull MaterialCardView patientCard,
      @NonNull TextInputEditText searchInput, @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.searchLayout = searchLayout;
    this.patientCard = patientCard;
    this.searchInput = searchInput;
    this.rootLayout = rootLayout;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent as the component.
   */
  @NonNull
  public static FragmentSelectPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The null parent and false flag mean the view is returned detached. Any layout_* attributes on
   * the root element are not applied until the caller adds it to a parent.
   */
  @NonNull
  public static FragmentSelectPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectPatientBinding>inflateInternal(inflater, R.layout.fragment_select_patient, null, false, component);
  }

}
