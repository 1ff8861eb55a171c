/*
 * Holds typed references to the views of one row layout so screen code can reach them directly
 * instead of looking them up. A concrete subclass finds the views and passes them to the protected
 * constructor. The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding, then stores each view in a public final field. The class declares no variables
 * and no rebinding logic.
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

/** Base binding of layout backend_driven_nested_row: one public field per view the screen code uses. */
public abstract class PackageDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final com.tortarex.main.tortarex.common.StrikeTextView actualPrice;

  @NonNull
  public final com.google.android.material.button.MaterialButton bvViewDetail;

  @NonNull
  public final com.google.android.material.card.MaterialCardView detailLayout;

  @NonNull
  public final android.widget.TextView tortarexPrice;

  @NonNull
  public final android.widget.TextView includedTestsDescription;

  @NonNull
  public final com.google.android.material.button.MaterialButton ivBookNow;

  @NonNull
  public final android.widget.LinearLayout linearLayout22;

  @NonNull
  public final android.widget.TextView noOfTests;

  @NonNull
  public final android.widget.LinearLayout productDescription;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView reportHours;

  @NonNull
  public final android.widget.TextView savingsTxt;

  @NonNull
  public final android.widget.TextView txvFastingReq;

  @NonNull
  public final android.widget.TextView txvFastingResult;

  @NonNull
  public final android.widget.TextView txvReportAvailable;

  /**
   * Arguments of the same declared type, such as the many TextViews, can be swapped without a
   * compile error, so a subclass must pass them in exactly this order or views land in the wrong
   * fields.
   */
  protected PackageDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.tortarex.main.tortarex.common.StrikeTextView actualPrice, com.google.android.material.button.MaterialButton bvViewDetail, com.google.android.material.card.MaterialCardView detailLayout, android.widget.TextView tortarexPrice, android.widget.TextView includedTestsDescription, com.google.android.material.button.MaterialButton ivBookNow, android.widget.LinearLayout linearLayout22, android.widget.TextView noOfTests, android.widget.LinearLayout productDescription, android.widget.TextView productName, android.widget.TextView reportHours, android.widget.TextView savingsTxt, android.widget.TextView txvFastingReq, android.widget.TextView txvFastingResult, android.widget.TextView txvReportAvailable) {
    // super must run before the fields are set; it attaches the binding to _root and records
    // _localFieldCount, the number of observable fields the binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.actualPrice = actualPrice;
    this.bvViewDetail = bvViewDetail;
    this.detailLayout = detailLayout;
    this.tortarexPrice = tortarexPrice;
    this.includedTestsDescription = includedTestsDescription;
    this.ivBookNow = ivBookNow;
    this.linearLayout22 = linearLayout22;
    this.noOfTests = noOfTests;
    this.productDescription = productDescription;
    this.productName = productName;
    this.reportHours = reportHours;
    this.savingsTxt = savingsTxt;
    this.txvFastingReq = txvFastingReq;
    this.txvFastingResult = txvFastingResult;
    this.txvReportAvailable = txvReportAvailable;
  }

}
