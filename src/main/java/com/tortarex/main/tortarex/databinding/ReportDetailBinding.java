/*
 * Binds layout fragment_my_report_detail and is the only class here that writes data to a view: it
 * shows the booking id of the ReportData set through setReportData in a private TextView. Two
 * dirty bits drive this, 0x2 from invalidateAll and 0x1 from setReportData, and executeBindings
 * takes a snapshot of both and rewrites the text when either is set. The five id-mapped views go
 * to ReportDetailBindingBase, which exposes them to the screen code.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.models.CustomerReportResponse;

/** Binding of layout fragment_my_report_detail: finds its views by id and hands them to ReportDetailBindingBase. */
public class ReportDetailBinding extends ReportDetailBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids take slots 2 to 6; slot 1 is kept for the private TextView that shows the booking id and
    // has no id entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.copyBookingId, 2);
    sViewsWithIds.put(R.id.downloadInvoice, 3);
    sViewsWithIds.put(R.id.scheduleConsultation, 4);
    sViewsWithIds.put(R.id.smartReport, 5);
    sViewsWithIds.put(R.id.viewReport, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  private long mDirtyFlags = -1;

  public ReportDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 covers the root, the booking-id text at slot 1 and the five id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ReportDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Kept private because only executeBindings writes to it.
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 stands for a full invalidate and bit 0x1 for a new reportData; executeBindings
      // tests both with the mask 0x3.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The module's BR holds no id for reportData; the screen sets it through setReportData.
    return false;
  }

  @Override
  public void setReportData(@Nullable CustomerReportResponse.ReportData reportData) {
    this.mReportData = reportData;
    synchronized (this) {
      // ORs bit 0x1 in so a pending 0x2 from invalidateAll survives: 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Schedules executeBindings; bits set before it runs are handled together in one pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a setReportData arriving during the bind sets
    // a fresh bit and causes another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once so the null check and getBookingId use the same object.
    CustomerReportResponse.ReportData reportData = mReportData;
    String reportDataBookingId = null;
    // After construction the flag is 0x2 and after setReportData it is 0x3, so 0x3 & 0x3 = 0x3
    // passes and the text is set; with flags 0 the text is left as it was.
    if ((dirtyFlags & 0x3L) != 0) {
      if (reportData != null) {
        reportDataBookingId = reportData.getBookingId();
      }
      // Passes null when reportData is null, so the view's text follows a cleared report instead
      // of keeping the old booking id.
      TextViewBindingAdapter.setText(this.mboundView1, reportDataBookingId);
    }
  }
}
