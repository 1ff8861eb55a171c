/*
 * Holds the views of diet_information_track_row and a UserDetails value, and leaves the binding
 * itself to a subclass. The protected constructor assigns twenty-three views to public final
 * fields. They are mostly TextInputEditText and TextInputLayout, plus a RecyclerView, a
 * ConstraintLayout, two TextViews and a plain View. setUserDetails is abstract, and getUserDetails
 * returns mUserDetails, which stays null until a subclass setter stores a value.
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

/** Base binding of layout diet_information_track_row: one public field per view the screen code uses. */
public abstract class DietInformationTrackRowBinding extends ViewDataBinding {
  /**
   * Field types do not follow the name suffixes. ageEdt is a TextView, symptomsEdt and weightEdt2
   * are TextInputLayouts, and heightFeetView is a TextView while heightInchView is a
   * TextInputLayout. Code reading input must go through the declared type, for example
   * getEditText() on a TextInputLayout rather than getText().
   */
  @NonNull
  public final android.widget.TextView ageEdt;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout dividerView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText h_feetEdt;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText h_inEdt;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText nameEdt;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText symptomEdt;

  @NonNull
  public final android.widget.TextView heightFeetView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout heightInchView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText symptomsCountEdt;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout foodLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout optionView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout removeView;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout heightLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout selectSymptomsView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText weightEdt;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout reasonLayout;

  /**
   * diseaseRecycler is the only RecyclerView among these fields. Any adapter or layout manager for
   * it is set by code outside this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView diseaseRecycler;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout symptomsEdt;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout symptomsLayout;

  @NonNull
  public final android.view.View viewLine;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout weightEdt2;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout weightLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editWeightTxt;

  /**
   * The m prefix sets this field apart from the view fields. The getter and any subclass setter
   * must use mUserDetails, because no userDetails field exists here.
   */
  @Bindable
  protected com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails mUserDetails;

  protected DietInformationTrackRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView ageEdt, androidx.constraintlayout.widget.ConstraintLayout dividerView, com.google.android.material.textfield.TextInputEditText h_feetEdt, com.google.android.material.textfield.TextInputEditText h_inEdt, com.google.android.material.textfield.TextInputEditText nameEdt, com.google.android.material.textfield.TextInputEditText symptomEdt, android.widget.TextView heightFeetView, com.google.android.material.textfield.TextInputLayout heightInchView, com.google.android.material.textfield.TextInputEditText symptomsCountEdt, com.google.android.material.textfield.TextInputLayout foodLayout, com.google.android.material.textfield.TextInputLayout optionView, com.google.android.material.textfield.TextInputLayout removeView, com.google.android.material.textfield.TextInputLayout heightLayout, com.google.android.material.textfield.TextInputLayout selectSymptomsView, com.google.android.material.textfield.TextInputEditText weightEdt, com.google.android.material.textfield.TextInputLayout reasonLayout, androidx.recyclerview.widget.RecyclerView diseaseRecycler, com.google.android.material.textfield.TextInputLayout symptomsEdt, com.google.android.material.textfield.TextInputLayout symptomsLayout, android.view.View viewLine, com.google.android.material.textfield.TextInputLayout weightEdt2, com.google.android.material.textfield.TextInputLayout weightLayout, com.google.android.material.textfield.TextInputEditText editWeightTxt) {
    // Eleven TextInputLayout and seven TextInputEditText parameters share types, so the compiler
    // cannot catch two swapped arguments. A subclass must pass views in exactly this order, or the
    // fields will point at the wrong widgets.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageEdt = ageEdt;
    this.dividerView = dividerView;
    this.h_feetEdt = h_feetEdt;
    this.h_inEdt = h_inEdt;
    this.nameEdt = nameEdt;
    this.symptomEdt = symptomEdt;
    this.heightFeetView = heightFeetView;
    this.heightInchView = heightInchView;
    this.symptomsCountEdt = symptomsCountEdt;
    this.foodLayout = foodLayout;
    this.optionView = optionView;
    this.removeView = removeView;
    this.heightLayout = heightLayout;
    this.selectSymptomsView = selectSymptomsView;
    this.weightEdt = weightEdt;
    this.reasonLayout = reasonLayout;
    this.diseaseRecycler = diseaseRecycler;
    this.symptomsEdt = symptomsEdt;
    this.symptomsLayout = symptomsLayout;
    this.viewLine = viewLine;
    this.weightEdt2 = weightEdt2;
    this.weightLayout = weightLayout;
    this.editWeightTxt = editWeightTxt;
  }

  /**
   * A subclass implements this to store into mUserDetails, the field that getUserDetails returns.
   */
  public abstract void setUserDetails(@Nullable com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails userDetails);

  @Nullable
  public com.tortarex.main.tortarex.ui.models.BookingDetailResponse.UserDetails getUserDetails() {
    // Null until setUserDetails has stored a value.
    return mUserDetails;
  }

}
