/*
 * Shows a dietitian document's image in one row. Slot 0 is the root LinearLayout, and slots 1–2
 * are the action button and thumbnail passed to the DietitianDocumentBinding base. setDocument
 * stores the model, sets bit 0x2 and requests a rebind, while invalidateAll sets bit 0x1 instead.
 * executeBindings reacts to either bit by loading the model's image and type into the thumbnail.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout diet_image_row: finds its views by id and hands them to DietitianDocumentBinding. */
public class DietitianDocumentBinding2 extends DietitianDocumentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.thumbnail, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DietitianDocumentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DietitianDocumentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[2]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // No generic variable id is accepted; the model goes in through setDocument.
    return false;
  }

  @Override
  public void setDocument(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.DietitianDocumentModel document) {
    this.mDocument = document;
    synchronized (this) {
      // This bit differs from the 0x1 used by invalidateAll, but both fall under the 0x3 mask
      // checked in executeBindings. For example, 0x2 & 0x3 = 0x2, which is nonzero, so the image
      // reloads.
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
    com.tortarex.main.tortarex.doctorConsultation.models.DietitianDocumentModel document = this.mDocument;
    // A null document or image skips the load, so the thumbnail keeps whatever it last showed. The
    // document is read into a local once, so both checks and the load see the same object.
    if ((dirtyFlags & 0x3L) != 0 && document != null && document.getImage() != null) {
      // the picked file:// or content:// URI
      com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadPrescriptionImage(this.thumbnail, document.getImage(), document.getType());
    }
  }
}
