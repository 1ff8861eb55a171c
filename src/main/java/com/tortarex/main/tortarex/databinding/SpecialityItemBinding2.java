/*
 * Holds the views of one speciality row and fills its title and icon from a Speciality object. A
 * caller passes the object to setSpeciality, which marks it dirty and asks for a rebind. The data
 * binding library later runs executeBindings. That pass copies the speciality name into titleText
 * and hands the icon path to BindingAdapters.loadImage for iconView. The bits in mDirtyFlags, read
 * and written only under the instance lock, connect the setter to that later pass.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;

/** Binding of layout doctor_speciality_item: finds its views by id and hands them to SpecialityItemBinding. */
public class SpecialityItemBinding2 extends SpecialityItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // these three ids take slots 1 to 3 and the array length passed to mapBindings is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.titleText, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x1. Bit 0x2 marks a new speciality.
   */
  private long mDirtyFlags = -1;

  public SpecialityItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SpecialityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the layout gave the root for binding lookup. setRootTag then records this
    // binding on the root view.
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
    return false;
  }

  @Override
  public void setSpeciality(@Nullable com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel.Speciality speciality) {
    this.mSpeciality = speciality;
    synchronized (this) {
      // ORs rather than assigns, so a pending full rebind (0x1) is kept. Right after construction
      // the flags become 0x1 | 0x2 = 0x3.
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
      // Reads and clears the flags together under the lock. A setSpeciality call that arrives
      // while the views update sets a fresh bit and leads to another pass, so it is not wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityModel.Speciality speciality = this.mSpeciality;
    // Either bit in mask 0x3 is enough to rebind. With a null speciality nothing is written, so
    // the views keep whatever they showed last.
    if ((dirtyFlags & 0x3L) != 0 && speciality != null) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, speciality.getSpeciality());
      com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters.loadImage(this.iconView, speciality.getIconPath());
    }
  }
}
