/*
 * Declares the views and the single data variable of layout fragment_radiology_detail_fragement,
 * leaving a subclass to supply the views through the protected constructor and to implement
 * setRadiologyData. setData and getData are a second pair of names for the same setter and field,
 * so code using either pair reaches the same state. The static inflate methods build a binding
 * from the layout with no parent view and without attaching it, using the default binding
 * component unless the caller passes one.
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

/** Base binding of layout fragment_radiology_detail_fragement: one public field per view the screen code uses. */
public abstract class RadiologyReportBase extends ViewDataBinding {
  /**
   * Holds a StrikeTextView, the project's own TextView type; like every view field here it is
   * final, set once in the constructor and never null.
   */
  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView actualPriceText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout prerequisiteView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView distanceCard;

  @NonNull
  public final android.widget.TextView healthianPriceText;

  @NonNull
  public final android.widget.ImageView labImage;

  @NonNull
  public final android.widget.TextView labInformation;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final com.google.android.material.card.MaterialCardView materialCardPrereqisite;

  @NonNull
  public final com.google.android.material.card.MaterialCardView materialCardView2;

  @NonNull
  public final android.widget.TextView certificationText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView benefitsList;

  @NonNull
  public final android.widget.TextView textView49;

  @NonNull
  public final android.widget.TextView companyNameText;

  @NonNull
  public final android.widget.TextView textView51;

  @NonNull
  public final android.widget.TextView displayNameText;

  @NonNull
  public final android.widget.TextView textView53;

  @NonNull
  public final android.widget.TextView textView87;

  @NonNull
  public final com.google.android.material.card.MaterialCardView topCard;

  @Bindable
  protected com.tortarex.main.tortarex.models.RadiologyData radiologyData;

  /**
   * Only subclasses call this; each view argument is stored in the field of the same name, and
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected RadiologyReportBase(Object _bindingComponent, View _root, int _localFieldCount, com.tortarex.main.tortarex.common.StrikeTextView actualPriceText, androidx.constraintlayout.widget.ConstraintLayout prerequisiteView, com.google.android.material.card.MaterialCardView distanceCard, android.widget.TextView healthianPriceText, android.widget.ImageView labImage, android.widget.TextView labInformation, android.view.View line, com.google.android.material.card.MaterialCardView materialCardPrereqisite, com.google.android.material.card.MaterialCardView materialCardView2, android.widget.TextView certificationText, androidx.recyclerview.widget.RecyclerView benefitsList, android.widget.TextView textView49, android.widget.TextView companyNameText, android.widget.TextView textView51, android.widget.TextView displayNameText, android.widget.TextView textView53, android.widget.TextView textView87, com.google.android.material.card.MaterialCardView topCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actualPriceText = actualPriceText;
    this.prerequisiteView = prerequisiteView;
    this.distanceCard = distanceCard;
    this.healthianPriceText = healthianPriceText;
    this.labImage = labImage;
    this.labInformation = labInformation;
    this.line = line;
    this.materialCardPrereqisite = materialCardPrereqisite;
    this.materialCardView2 = materialCardView2;
    this.certificationText = certificationText;
    this.benefitsList = benefitsList;
    this.textView49 = textView49;
    this.companyNameText = companyNameText;
    this.textView51 = textView51;
    this.displayNameText = displayNameText;
    this.textView53 = textView53;
    this.textView87 = textView87;
    this.topCard = topCard;
  }

  /**
   * Subclasses decide how the value is stored and when views are rebound; setData routes through
   * here, so an override changes both entry points.
   */
  public abstract void setRadiologyData(@Nullable com.tortarex.main.tortarex.models.RadiologyData radiologyData);

  @Nullable
  public com.tortarex.main.tortarex.models.RadiologyData getRadiologyData() {
    // Returns whatever the subclass setter last stored, which is null until a value is set or
    // after null is passed.
    return radiologyData;
  }

  /** The screen's name for the radiologyData variable. */
  public void setData(@Nullable com.tortarex.main.tortarex.models.RadiologyData data) {
    // Delegates instead of writing the field, so any rebind the subclass setter schedules still
    // happens.
    setRadiologyData(data);
  }

  @Nullable
  public com.tortarex.main.tortarex.models.RadiologyData getData() {
    // Reads the same field as getRadiologyData, so the two getters always return the same object.
    return radiologyData;
  }


  @NonNull
  public static RadiologyReportBase inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component, which the two-argument overload forwards
    // unchanged.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RadiologyReportBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag leave the caller to add getRoot() to a view hierarchy.
    return ViewDataBinding.<RadiologyReportBase>inflateInternal(inflater, R.layout.fragment_radiology_detail_fragement, null, false, component);
  }
}
