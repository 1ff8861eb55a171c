/*
 * Binds the doctor consultation screen. mapBindings fills 22 slots: the NestedScrollView root at
 * 0, the sixteen id-mapped views at 1–16, which go to the DoctorConsultationFragmentBinding base,
 * and five more views at 17–21, which are kept privately. setFragment and setDoctor each store
 * their value, set their own dirty bit and request a rebind. executeBindings wires the apply
 * button to the fragment's coupon handler when the fragment or full-invalidate bit is set, and
 * fills the doctor's picture and four texts when the doctor or full-invalidate bit is set.
 */
package com.tortarex.main.tortarex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.bloodDonation.bindingadapter.BindingAdapters;
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorListModel;
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationFragment;

/** Binding of layout fragment_doctor_consultation: finds its views by id and hands them to DoctorConsultationFragmentBinding. */
public class DoctorConsultationItemBinding extends DoctorConsultationFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.applyButton, 1);
    sViewsWithIds.put(R.id.consultationFee, 2);
    sViewsWithIds.put(R.id.continueButton, 3);
    sViewsWithIds.put(R.id.couponError, 4);
    sViewsWithIds.put(R.id.discountAmount, 5);
    sViewsWithIds.put(R.id.doctorLayout, 6);
    sViewsWithIds.put(R.id.doctorTxt, 7);
    sViewsWithIds.put(R.id.edtCoupon, 8);
    sViewsWithIds.put(R.id.indigoLayout, 9);
    sViewsWithIds.put(R.id.indigoText, 10);
    sViewsWithIds.put(R.id.modeLayout, 11);
    sViewsWithIds.put(R.id.scheduleTitle, 12);
    sViewsWithIds.put(R.id.slotLayout, 13);
    sViewsWithIds.put(R.id.timeLayout, 14);
    sViewsWithIds.put(R.id.totalPay, 15);
    sViewsWithIds.put(R.id.totalPaySub, 16);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  /**
   * Slots 17–21 have no entry in sViewsWithIds, so mapBindings locates them by their binding tags;
   * the constructor then clears those tags with setTag(null).
   */
  @NonNull
  private final android.widget.ImageView mboundView17;
  @NonNull
  private final android.widget.TextView mboundView18;
  @NonNull
  private final android.widget.TextView mboundView19;
  @NonNull
  private final android.widget.TextView mboundView20;
  @NonNull
  private final android.widget.TextView mboundView21;

  /**
   * Created on the first bind that has a DoctorConsultationFragment and reused afterwards; each
   * later bind only changes which fragment it forwards clicks to.
   */
  @Nullable
  private OnClickListenerImpl mFragmentOnApplyCouponClickedAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 is the fragment, 0x2 is a full invalidate and 0x4 is the doctor. The starting value of
   * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1;

  public DoctorConsultationItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private DoctorConsultationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.EditText) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView17 = (android.widget.ImageView) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (android.widget.TextView) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView19 = (android.widget.TextView) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView20 = (android.widget.TextView) bindings[20];
    this.mboundView20.setTag(null);
    this.mboundView21 = (android.widget.TextView) bindings[21];
    this.mboundView21.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 lies inside both masks that executeBindings tests, 0x3 and 0x6, so a full invalidate
      // redraws the click listener and the doctor views together.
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
    // No id is accepted here; the doctor and fragment go in through their typed setters.
    return false;
  }

  @Override
  public void setDoctor(@Nullable java.lang.Object doctor) {
    this.mDoctor = doctor;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable java.lang.Object fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Example: with only this bit set, 0x1 & 0x3 is nonzero, so the listener is rebound, but 0x1
      // & 0x6 is zero, so the doctor views are left alone.
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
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
    java.lang.Object fragment = mFragment;
    android.view.View.OnClickListener fragmentOnApplyCouponClicked = null;
    // fragmentOnApplyCouponClicked stays null unless the fragment is a DoctorConsultationFragment.
    // Any other value, including null, therefore clears the button's listener.
    if ((dirtyFlags & 0x3L) != 0) {
      if (fragment instanceof DoctorConsultationFragment) {
        if (mFragmentOnApplyCouponClickedAndroidViewViewOnClickListener == null) {
          mFragmentOnApplyCouponClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
        }
        // setValue returns the cached listener itself, because it is given a non-null fragment
        // here.
        fragmentOnApplyCouponClicked = mFragmentOnApplyCouponClickedAndroidViewViewOnClickListener.setValue((DoctorConsultationFragment) fragment);
      }
      this.applyButton.setOnClickListener(fragmentOnApplyCouponClicked);
    }
    // 0x4 marks a new doctor; the block shows it as the doctor list's card does.
    if ((dirtyFlags & 0x6L) != 0 && mDoctor instanceof DoctorListModel.DoctorList) {
      // Reached only for a non-null DoctorList. Otherwise the five views keep their earlier
      // content.
      DoctorListModel.DoctorList doctor = (DoctorListModel.DoctorList) mDoctor;
      BindingAdapters.loadPlaceImage(this.mboundView17, doctor.getProfilePic());
      // Example: salutation Dr, first name A and last name B give "Dr A B", and an experience of 5
      // becomes "5 Years Exp".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18,
          doctor.getSalutation() + " " + doctor.getFirstName() + " " + doctor.getLastName());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, doctor.getDegree());
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, doctor.getExperience() + " Years Exp");
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, doctor.getLanguage());
    }
  }

  /**
   * Forwards a click to onApplyCouponClicked on the fragment it holds. One instance is kept per
   * binding and retargeted through setValue.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener {
    private DoctorConsultationFragment value;

    public OnClickListenerImpl setValue(DoctorConsultationFragment value) {
      this.value = value;
      // Returning null for a null fragment lets the caller install no listener at all, so onClick
      // is only reached with a fragment present.
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onApplyCouponClicked();
    }
  }
}
