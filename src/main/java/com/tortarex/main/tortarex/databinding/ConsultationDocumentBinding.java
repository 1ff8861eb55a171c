/*
 * Binds one uploaded consultation document row: an action button and a preview image.
 * invalidateAll sets bit 0x1 and setConsultationDocument sets bit 0x2; either bit makes
 * executeBindings load the preview. The preview comes from the document's URL, or its image when
 * the URL is empty. A file type containing "pdf" goes through the prescription loader with the PDF
 * type; any other type goes through the plain image loader.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout doctor_consultation_uploaded_image_row: finds its views by id and hands them to ConsultationDocumentItemBinding. */
public class ConsultationDocumentBinding extends ConsultationDocumentItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    // Slot 2 is cast to ImageView; it is the only view executeBindings writes to.
    sViewsWithIds.put(R.id.documentImage, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ConsultationDocumentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the action button and image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ConsultationDocumentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets only bit 0x1; because executeBindings checks 0x1 and 0x2 together, this alone still
    // triggers a load once a document is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // False for every id; the document arrives only through setConsultationDocument.
    return false;
  }

  @Override
  public void setConsultationDocument(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentList.ConsultationDocumentList consultationDocument) {
    this.mConsultationDocument = consultationDocument;
    synchronized (this) {
      // ORs in bit 0x2 so an earlier pending 0x1 is kept; calling this twice before a pass still
      // yields a single load of the latest document.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentList.ConsultationDocumentList document = this.mConsultationDocument;
    // Mask 0x3 covers both bits: after construction the flags are 0x1, after a set they hold 0x2,
    // and either case proceeds. With a null document nothing is loaded and the image keeps its
    // earlier content.
    if ((dirtyFlags & 0x3L) != 0 && document != null) {
      // the file's address, else its image; a PDF shows the PDF placeholder
      String file = android.text.TextUtils.isEmpty(document.getDocFileUrl()) ? document.getDocFileImage() : document.getDocFileUrl();
      // The type is lowercased with the root locale before the check, so "application/PDF" also
      // matches; a null type skips the check and falls to the plain image loader.
      if (document.getDocFileType() != null && document.getDocFileType().toLowerCase(java.util.Locale.ROOT).contains("pdf")) {
        com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadPrescriptionImage(this.documentImage, file, "application/pdf");
      } else {
        com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadImage(this.documentImage, file);
      }
    }
  }
}
