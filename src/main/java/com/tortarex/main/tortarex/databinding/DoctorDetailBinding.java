/*
 * Binds fragment_doctor_detail, a doctor profile layout. It has an included toolbar binding,
 * header and info layouts, two rounded cards, and text views for name, speciality, experience,
 * fees, rating, location and about. It also has a book button and a progress bar. It carries a
 * bindable DoctorListModel.DoctorList value set through setDoctorList, and the inflate methods
 * create it without a parent.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel;
import com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal;

public abstract class DoctorDetailBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frame;

  /**
   * An included layout exposed as its own TextImageBinding, so its views are reached through this
   * nested binding rather than directly.
   */
  @NonNull
  public final TextImageBinding toolbar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RoundLinerLayoutNormal leftCard;

  @NonNull
  public final RoundLinerLayoutNormal rightCard;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView specialityText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView feesText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView aboutText;
  /**
   * Declared with its fully qualified type and without a NonNull annotation, and assigned by the
   * constructor like the other fields.
   */
  public final android.widget.LinearLayout detailLayout;

  /**
   * Holds the doctor entry last given through setDoctorList. It is protected, so only this package
   * and subclasses read it.
   */
  @Bindable
  protected DoctorListModel.DoctorList mDoctorList;

  /**
   * Seventeen views and one nested binding are stored one per field. Many share the TextView or
   * LinearLayout type, so argument order alone decides where each view goes.
   */
  protected DoctorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LinearLayout container, FrameLayout frame,
      TextImageBinding toolbar, LinearLayout headerLayout, LinearLayout infoLayout,
      ProgressBar progress, RoundLinerLayoutNormal leftCard,
      RoundLinerLayoutNormal rightCard, MaterialButton bookButton, TextView nameText,
      TextView specialityText, TextView experienceText, TextView feesText, TextView ratingText,
      TextView locationText, TextView aboutText, android.widget.LinearLayout detailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
    this.frame = frame;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.progress = progress;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.bookButton = bookButton;
    this.nameText = nameText;
    this.specialityText = specialityText;
    this.experienceText = experienceText;
    this.feesText = feesText;
    this.ratingText = ratingText;
    this.locationText = locationText;
    this.aboutText = aboutText;
    this.detailLayout = detailLayout;
  }

  public abstract void setDoctorList(@Nullable DoctorListModel.DoctorList doctorList);

  /**
   * Falls back to the default component held by DataBindingUtil.
   */
  @NonNull
  public static DoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root comes back detached and the
   * caller must add it to a parent.
   */
  @NonNull
  public static DoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DoctorDetailBinding>inflateInternal(inflater, R.layout.fragment_doctor_detail, null, false, component);
  }
}
