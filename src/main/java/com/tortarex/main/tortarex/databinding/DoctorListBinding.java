/*
 * Binds the doctor detail screen. mapBindings fills 19 slots: slot 4 holds the binding of the
 * included error_layout_new layout, and the other id-mapped views go to the DoctorDetailBinding
 * base. setDoctorList stores the doctor, sets bit 0x1, notifies every property listener and
 * requests a rebind. executeBindings then writes the doctor's name, speciality, experience, price,
 * rating and description into six text views and runs the contained toolbar binding; that child's
 * invalidation, pending state and lifecycle owner also follow this binding.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tortarex.main.tortarex.R;

/** Binding of layout fragment_doctor_detail: finds its views by id and hands them to DoctorDetailBinding. */
public class DoctorListBinding extends DoctorDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 19 matches the slot count given to mapBindings. The include entry under root slot 0 puts the
    // error_layout_new binding into slot 4, which is why slot 4 has no entry in sViewsWithIds.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0, new String[]{"error_layout_new"}, new int[]{4}, new int[]{R.layout.error_layout_new});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.frame, 3);
    sViewsWithIds.put(R.id.headerLayout, 5);
    sViewsWithIds.put(R.id.infoLayout, 6);
    sViewsWithIds.put(R.id.progress, 7);
    sViewsWithIds.put(R.id.leftCard, 8);
    sViewsWithIds.put(R.id.rightCard, 9);
    sViewsWithIds.put(R.id.bookButton, 10);
    sViewsWithIds.put(R.id.nameText, 11);
    sViewsWithIds.put(R.id.specialityText, 12);
    sViewsWithIds.put(R.id.experienceText, 13);
    sViewsWithIds.put(R.id.feesText, 14);
    sViewsWithIds.put(R.id.ratingText, 15);
    sViewsWithIds.put(R.id.locationText, 16);
    sViewsWithIds.put(R.id.aboutText, 17);
    sViewsWithIds.put(R.id.detailLayout, 18);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public DoctorListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DoctorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (com.tortarex.main.tortarex.databinding.TextImageBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal) bindings[8]
        , (com.tortarex.main.tortarex.utils.RoundLinerLayoutNormal) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[18]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registering the child binding makes its rebind requests go through this binding, so both run
    // in one pass.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated as well, so one full rebind refreshes both layouts.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, because executeBindings also runs the
    // child's bindings.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No id is accepted; setDoctorList is the only way to supply the doctor.
    return false;
  }

  @Override
  public void setDoctorList(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList doctorList) {
    this.mDoctorList = doctorList;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // BR._all tells every registered property callback that all properties may have changed.
    notifyPropertyChanged(com.tortarex.main.tortarex.BR._all);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner, so any LiveData it observes follows this screen's lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel.DoctorList doctorList = mDoctorList;
    // Locals start as null so that a null doctorList still reaches the setText calls and clears
    // all six texts.
    String doctorListName = null;
    String doctorListSpeciality = null;
    String doctorListExperience = null;
    String doctorListPrice = null;
    String doctorListRating = null;
    String doctorListDescription = null;

    if ((dirtyFlags & 0x1L) != 0) {
      if (doctorList != null) {
        // read doctorList.salutation + " " + doctorList.firstName + " " + doctorList.lastName
        doctorListName = doctorList.getSalutation() + " " + doctorList.getFirstName() + " " + doctorList.getLastName();
        doctorListSpeciality = doctorList.getSpeciality();
        doctorListExperience = doctorList.getExperience();
        doctorListPrice = doctorList.getPrice();
        doctorListRating = doctorList.getRating();
        doctorListDescription = doctorList.getDescription();
      }
      // Example: salutation Dr, first name A and last name B put "Dr A B" in nameText. The other
      // five values are shown as returned, with no added text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, doctorListName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialityText, doctorListSpeciality);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.experienceText, doctorListExperience);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feesText, doctorListPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, doctorListRating);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutText, doctorListDescription);
    }
    // Runs outside the 0x1 check, so the child binds whenever this binding executes, even when the
    // doctor is unchanged.
    executeBindingsOn(toolbar);
  }
}
