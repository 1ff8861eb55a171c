/*
 * Holds every view of a blood request row. That is ten text views, three material buttons, two
 * image views, two constraint guidelines, a LinearLayout and a plain View. The constructor only
 * stores the nineteen views a concrete subclass passes in, in a fixed order. The row's item sits
 * in the bindable donorRequest field, written through the abstract setDonorRequest and read back
 * with getDonorRequest.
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

/** Base binding of layout row_blood_request: one public field per view the screen code uses. */
public abstract class BaseBloodRequestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bloodGroupTxt;

  @NonNull
  public final com.google.android.material.button.MaterialButton interestedBtn;

  /**
   * This is an ImageView, separate from the callButton MaterialButton below, so a listener set on
   * one does not reach the other.
   */
  @NonNull
  public final android.widget.ImageView call;

  /**
   * Guidelines only position other views in a ConstraintLayout and draw nothing, but they are
   * exposed like the rest.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @NonNull
  public final android.widget.TextView posted;

  @NonNull
  public final android.widget.TextView request;

  @NonNull
  public final android.widget.ImageView share;

  @NonNull
  public final android.widget.TextView bloodRequiredTxt;

  @NonNull
  public final android.widget.TextView cityTxt;

  @NonNull
  public final android.widget.TextView dateTxt;

  @NonNull
  public final android.widget.TextView requestDateTimeTxt;

  @NonNull
  public final android.widget.TextView textView35;

  @NonNull
  public final android.widget.TextView nameTxt;

  @NonNull
  public final android.widget.TextView reasonTxt;

  @NonNull
  public final android.widget.LinearLayout urgentLayout;

  @NonNull
  public final android.view.View view6;

  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton callButton;

  /**
   * Written by subclasses only, through their setDonorRequest. getDonorRequest returns it
   * unchanged and yields null until it is set.
   */
  @Bindable
  protected com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList donorRequest;

  /**
   * Parameter order is the contract with the concrete subclass, which passes its mapped views by
   * position. Many neighbours share a type, so a reordering still compiles but stores views under
   * the wrong names.
   */
  protected BaseBloodRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bloodGroupTxt, com.google.android.material.button.MaterialButton interestedBtn, android.widget.ImageView call, androidx.constraintlayout.widget.Guideline guidelineEnd, androidx.constraintlayout.widget.Guideline guidelineStart, android.widget.TextView posted, android.widget.TextView request, android.widget.ImageView share, android.widget.TextView bloodRequiredTxt, android.widget.TextView cityTxt, android.widget.TextView dateTxt, android.widget.TextView requestDateTimeTxt, android.widget.TextView textView35, android.widget.TextView nameTxt, android.widget.TextView reasonTxt, android.widget.LinearLayout urgentLayout, android.view.View view6, com.google.android.material.button.MaterialButton actionButton, com.google.android.material.button.MaterialButton callButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bloodGroupTxt = bloodGroupTxt;
    this.interestedBtn = interestedBtn;
    this.call = call;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.posted = posted;
    this.request = request;
    this.share = share;
    this.bloodRequiredTxt = bloodRequiredTxt;
    this.cityTxt = cityTxt;
    this.dateTxt = dateTxt;
    this.requestDateTimeTxt = requestDateTimeTxt;
    this.textView35 = textView35;
    this.nameTxt = nameTxt;
    this.reasonTxt = reasonTxt;
    this.urgentLayout = urgentLayout;
    this.view6 = view6;
    this.actionButton = actionButton;
    this.callButton = callButton;
  }

  /**
   * Abstract, so each concrete subclass must supply how the item is stored and applied to the row.
   */
  public abstract void setDonorRequest(@Nullable com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList donorRequest);

  @Nullable
  public com.tortarex.main.tortarex.bloodDonation.model.BloodRequestListModel.DonorRequestList getDonorRequest() {
    return donorRequest;
  }

}
