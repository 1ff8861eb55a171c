/*
 * Declares the binding for a bottom-sheet layout that exposes no view fields but carries one
 * bindable UploadPrescriptionSheet variable. Callers obtain an instance through inflate, which
 * lets ViewDataBinding.inflateInternal resolve the concrete subclass for the layout, and then pass
 * in the sheet with the abstract setter.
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

/** Base binding of layout upload_prescription_bottom_sheet: one public field per view the screen code uses. */
public abstract class UploadPrescriptionBottomSheetBinding extends ViewDataBinding {
  @Bindable
  protected com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet mPrescriptionUploader;

  protected UploadPrescriptionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPrescriptionUploader(@Nullable com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet prescriptionUploader);

  @Nullable
  public com.tortarex.main.tortarex.uploadPrescription.UploadPrescriptionSheet getPrescriptionUploader() {
    return mPrescriptionUploader;
  }


  @NonNull
  public static UploadPrescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UploadPrescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToParent false, so the view comes back unattached and the
    // caller has to place it.
    return ViewDataBinding.<UploadPrescriptionBottomSheetBinding>inflateInternal(inflater, R.layout.upload_prescription_bottom_sheet, null, false, component);
  }
}
