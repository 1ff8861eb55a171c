/*
 * Binds one consultation row. mapBindings collects the root, four id-tagged views and three more
 * text views into an eight-slot array. The tagged views become public fields and the rest stay
 * private. setConsultationList stores the item and sets bit 0x2 before requesting a rebind.
 * executeBindings then copies and clears the flags under the lock, and writes three names from a
 * non-null item into the private text views.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationList;

/** Binding of layout doctor_consultation_list_row; the adapter uses this class by name, so it holds its views itself. */
public class AppointmentListItemBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 are found by id. Slots 5 to 7 have no entry here, yet the constructor reads
    // text views from them, and the size of 8 covers those slots as well.
    sViewsWithIds.put(R.id.detailsButton, 1);
    sViewsWithIds.put(R.id.scheduleDate, 2);
    sViewsWithIds.put(R.id.statusIcon, 3);
    sViewsWithIds.put(R.id.uploadButton, 4);
  }

  @NonNull
  public final MaterialButton detailsButton;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MaterialButton uploadButton;

  @Bindable
  protected DoctorConsultationList.ConsultationList mConsultationList;

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces that with 0x1, and
   * setConsultationList ORs in 0x2.
   */
  private long mDirtyFlags = -1;

  public AppointmentListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AppointmentListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.detailsButton = (MaterialButton) bindings[1];
    this.scheduleDate = (TextView) bindings[2];
    this.statusIcon = (ImageView) bindings[3];
    this.uploadButton = (MaterialButton) bindings[4];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setConsultationList(@Nullable DoctorConsultationList.ConsultationList consultationList) {
    // The field is written outside the lock. If several items are set before one rebind,
    // executeBindings reads only the last of them.
    this.mConsultationList = consultationList;
    synchronized (this) {
      // OR keeps a pending 0x1 from invalidateAll, so a full refresh requested just before an item
      // is set is not dropped.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Nullable
  public DoctorConsultationList.ConsultationList getConsultationList() {
    return mConsultationList;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x2 becomes 0x1. The mask 0x3 in executeBindings
      // accepts either bit, so the stored item is still written.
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

  /**
   * Returns false for every id, so the row item can only be set through setConsultationList.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying then zeroing under the lock lets a setter that runs during binding set a fresh bit
      // and request another pass rather than have its bit erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DoctorConsultationList.ConsultationList consultationList = mConsultationList;
    // 0x2 marks a new consultation and 0x1 a full invalidation: the row shows with whom and for whom.
    if ((dirtyFlags & 0x3L) != 0 && consultationList != null) {
      // With a null item this block is skipped, and the three text views keep whatever text they
      // showed before.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, consultationList.getDoctorName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, consultationList.getServiceName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, consultationList.getCustomerName());
    }
  }
}
