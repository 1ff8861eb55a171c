/*
 * Declares the consultation screen's binding type. The constructor receives sixteen
 * already-located views and keeps each in a public final field, so screen code reaches them
 * without lookups. Two @Bindable slots, doctor and fragment, are typed as Object and filled
 * through abstract setters that a subclass supplies; their getters return the stored value. The
 * static inflate methods build the layout through ViewDataBinding.inflateInternal with no parent
 * and no attachment, and return it as this base type.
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

/** Base binding of layout fragment_doctor_consultation: one public field per view the screen code uses. */
public abstract class DoctorConsultationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView applyButton;

  @NonNull
  public final android.widget.TextView consultationFee;

  @NonNull
  public final com.google.android.material.button.MaterialButton continueButton;

  @NonNull
  public final android.widget.TextView couponError;

  @NonNull
  public final android.widget.TextView discountAmount;

  @NonNull
  public final android.widget.LinearLayout doctorLayout;

  @NonNull
  public final android.widget.TextView doctorTxt;

  @NonNull
  public final android.widget.EditText edtCoupon;

  @NonNull
  public final android.widget.LinearLayout indigoLayout;

  @NonNull
  public final android.widget.TextView indigoText;

  @NonNull
  public final android.widget.LinearLayout modeLayout;

  @NonNull
  public final android.widget.TextView scheduleTitle;

  @NonNull
  public final android.widget.LinearLayout slotLayout;

  @NonNull
  public final android.widget.LinearLayout timeLayout;

  @NonNull
  public final android.widget.TextView totalPay;

  @NonNull
  public final android.widget.TextView totalPaySub;

  /**
   * Because the type is Object, any value can be stored here, and the subclass checks at bind time
   * which types it can show.
   */
  @Bindable
  protected java.lang.Object mDoctor;

  @Bindable
  protected java.lang.Object mFragment;

  /**
   * Fields are assigned by position, so each view argument must be the view found for the id its
   * parameter names. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected DoctorConsultationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView applyButton, android.widget.TextView consultationFee, com.google.android.material.button.MaterialButton continueButton, android.widget.TextView couponError, android.widget.TextView discountAmount, android.widget.LinearLayout doctorLayout, android.widget.TextView doctorTxt, android.widget.EditText edtCoupon, android.widget.LinearLayout indigoLayout, android.widget.TextView indigoText, android.widget.LinearLayout modeLayout, android.widget.TextView scheduleTitle, android.widget.LinearLayout slotLayout, android.widget.LinearLayout timeLayout, android.widget.TextView totalPay, android.widget.TextView totalPaySub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.consultationFee = consultationFee;
    this.continueButton = continueButton;
    this.couponError = couponError;
    this.discountAmount = discountAmount;
    this.doctorLayout = doctorLayout;
    this.doctorTxt = doctorTxt;
    this.edtCoupon = edtCoupon;
    this.indigoLayout = indigoLayout;
    this.indigoText = indigoText;
    this.modeLayout = modeLayout;
    this.scheduleTitle = scheduleTitle;
    this.slotLayout = slotLayout;
    this.timeLayout = timeLayout;
    this.totalPay = totalPay;
    this.totalPaySub = totalPaySub;
  }

  /**
   * The implementation stores the value in mDoctor, and the getter below only reads that field.
   */
  public abstract void setDoctor(@Nullable java.lang.Object doctor);

  @Nullable
  public java.lang.Object getDoctor() {
    return mDoctor;
  }

  public abstract void setFragment(@Nullable java.lang.Object fragment);

  @Nullable
  public java.lang.Object getFragment() {
    return mFragment;
  }


  @NonNull
  public static DoctorConsultationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent from DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DoctorConsultationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as parent and false for attachToParent means the caller must add the returned
    // root view to a hierarchy itself.
    return ViewDataBinding.<DoctorConsultationFragmentBinding>inflateInternal(inflater, R.layout.fragment_doctor_consultation, null, false, component);
  }
}
