/*
 * Binds one entry of a doctor list: name and title texts, an image inside a frame and a card,
 * several nested layouts, a rounded layout, book and view buttons, and fee, experience and rating
 * texts, plus a layout variable holding a DoctorListModel.DoctorList. With no inflate method here,
 * instances are supplied from outside. The views are fixed at construction, while the doctor
 * variable changes through an abstract setter and is read back through a getter.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel;
import com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal;

public abstract class DoctorListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * Not to be confused with getRoot(), which returns the _root view handed to the superclass; this
   * field holds whatever ConstraintLayout the constructor received as root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final RoundLinerLayoutNormal roundLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView experienceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final MaterialButton viewButton;

  @Bindable
  protected DoctorListModel.DoctorList doctor;

  protected DoctorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout root, TextView nameText, FrameLayout imageFrame,
      MaterialCardView card, ImageView image, LinearLayout detailsLayout, LinearLayout infoLayout,
      ConstraintLayout bodyLayout, RoundLinerLayoutNormal roundLayout, ConstraintLayout actionLayout,
      MaterialButton bookButton, TextView feeText, TextView experienceText, TextView ratingText,
      MaterialButton viewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.root = root;
    this.nameText = nameText;
    this.imageFrame = imageFrame;
    this.card = card;
    this.image = image;
    this.detailsLayout = detailsLayout;
    this.infoLayout = infoLayout;
    this.bodyLayout = bodyLayout;
    this.roundLayout = roundLayout;
    this.actionLayout = actionLayout;
    this.bookButton = bookButton;
    this.feeText = feeText;
    this.experienceText = experienceText;
    this.ratingText = ratingText;
    this.viewButton = viewButton;
  }

  /**
   * Takes the entry to show, or null. Being abstract, it leaves storing the entry and reflecting
   * it in the views to the subclass.
   */
  public abstract void setDoctor(@Nullable DoctorListModel.DoctorList doctor);

  /**
   * Returns the stored entry reference itself, or null before any assignment.
   */
  @androidx.annotation.Nullable
  public DoctorListModel.DoctorList getDoctor() {
    return doctor;
  }
}
