/*
 * Declares the five click-target views and the report data variable of layout
 * fragment_my_report_detail, leaving a subclass to supply the views through the protected
 * constructor and to implement setReportData. getReportData reads the same field that setter
 * writes. The static inflate methods build a binding from the layout with no parent and without
 * attaching it, using the default component unless one is passed.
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
import com.tortarex.main.tortarex.models.CustomerReportResponse;

/** Base binding of layout fragment_my_report_detail: one public field per view the screen code uses. */
public abstract class ReportDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View copyBookingId;

  @NonNull
  public final android.view.View downloadInvoice;

  @NonNull
  public final android.view.View scheduleConsultation;

  @NonNull
  public final android.view.View smartReport;

  @NonNull
  public final android.view.View viewReport;

  @Bindable
  protected CustomerReportResponse.ReportData mReportData;

  /**
   * Only subclasses call this; each view is stored once in its final field and _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ReportDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.view.View copyBookingId, android.view.View downloadInvoice, android.view.View scheduleConsultation, android.view.View smartReport, android.view.View viewReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyBookingId = copyBookingId;
    this.downloadInvoice = downloadInvoice;
    this.scheduleConsultation = scheduleConsultation;
    this.smartReport = smartReport;
    this.viewReport = viewReport;
  }

  /**
   * The subclass stores the value and schedules a rebind, which refreshes the views that depend on
   * it.
   */
  public abstract void setReportData(@Nullable CustomerReportResponse.ReportData reportData);

  @Nullable
  public CustomerReportResponse.ReportData getReportData() {
    // Returns the value the subclass setter stored, or null before any set.
    return mReportData;
  }


  @NonNull
  public static ReportDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReportDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag leave the caller to add getRoot() to a view hierarchy.
    return ViewDataBinding.<ReportDetailBindingBase>inflateInternal(inflater, R.layout.fragment_my_report_detail, null, false, component);
  }
}
