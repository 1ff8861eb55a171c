/*
 * Exposes an icon, a container LinearLayout and a title text, plus one bindable
 * DoctorSpecialityModel.Speciality. The subclass implements setSpeciality, and getSpeciality
 * returns whatever was last stored in mSpeciality.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel;

public abstract class SpecialityItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected DoctorSpecialityModel.Speciality mSpeciality;

  /**
   * Views arrive as iconView, container, titleText, and subclasses must use this order.
   */
  protected SpecialityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setSpeciality(@Nullable DoctorSpecialityModel.Speciality speciality);

  @androidx.annotation.Nullable
  public DoctorSpecialityModel.Speciality getSpeciality() {
    // Returns null until a speciality has been stored, since the field starts at its Java default.
    return mSpeciality;
  }

}
