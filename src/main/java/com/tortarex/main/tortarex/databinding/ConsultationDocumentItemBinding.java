/*
 * Binds one consultation document entry, an image plus an action button, as final fields. It also
 * holds the document object in a protected field that the abstract setter and the plain getter
 * share.
 */
package com.tortarex.main.tortarex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentList;

public abstract class ConsultationDocumentItemBinding extends ViewDataBinding {
  protected DoctorConsultationDocumentList.ConsultationDocumentList mConsultationDocument;

 @NonNull public final ImageButton actionButton;
 @NonNull public final ImageView documentImage;
  protected ConsultationDocumentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton actionButton, ImageView documentImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.documentImage = documentImage;
  }
  /**
   * Abstract here, so what setting a document does is defined only in the concrete subclass.
   */
  public abstract void setConsultationDocument(
      @Nullable DoctorConsultationDocumentList.ConsultationDocumentList consultationDocument);

  /**
   * Returns the field itself, not a copy. It is null until something assigns it.
   */
  @androidx.annotation.Nullable
  public DoctorConsultationDocumentList.ConsultationDocumentList getConsultationDocument() {
    return mConsultationDocument;
  }
}
