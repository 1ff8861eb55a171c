/*
 * Binds views for one speciality category: a RecyclerView, its ConstraintLayout, a title, a button
 * and a plain View. It also carries a bindable ConsultationSpecialityResponse.Category, which
 * getCategory reads back. No inflate method is declared here.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse;

public abstract class SpecialityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton button;
  public final android.view.View viewAll;

  @Bindable
  protected ConsultationSpecialityResponse.Category mCategory;

  protected SpecialityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout constraintLayout, TextView titleText,
      MaterialButton button, android.view.View viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.constraintLayout = constraintLayout;
    this.titleText = titleText;
    this.button = button;
    this.viewAll = viewAll;
  }

  /**
   * Abstract, so the concrete subclass decides how a category, possibly null, is stored and pushed
   * to the views.
   */
  public abstract void setCategory(@Nullable ConsultationSpecialityResponse.Category category);

  @androidx.annotation.Nullable
  public ConsultationSpecialityResponse.Category getCategory() {
    return mCategory;
  }
}
